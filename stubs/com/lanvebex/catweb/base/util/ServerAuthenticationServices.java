/* Stand-in of the portal's framework: where the authentication server is, from the settings
   portal.authHost (default localhost) and portal.authPort (default 5400). */
package com.lanvebex.catweb.base.util;

/**
 * The authentication server of this client.
 */
public class ServerAuthenticationServices
{
    public static String getAuthenticationHost()
    {
        return System.getProperty("portal.authHost", "localhost");
    }

    public static String getAuthenticationPort()
    {
        return System.getProperty("portal.authPort", "5400");
    }

    /**
     * @return the same client as CommonSupport.getClientId().
     */
    public static String getAuthenticationClientID()
    {
        return CommonSupport.getClientId();
    }
}
