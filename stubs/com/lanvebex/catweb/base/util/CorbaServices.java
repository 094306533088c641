/* Stand-in of the portal's framework: its CORBA helpers. */
package com.lanvebex.catweb.base.util;

/**
 * CORBA helpers.
 */
public class CorbaServices
{
    /**
     * @return s, or "" for null: a CORBA string is never null.
     */
    public static String convertStringToCorbaString(String s)
    {
        return s == null ? "" : s;
    }
}
