/* Stand-in of the portal servers' IDL type LicenseORB, as plain Java. */
package com.lanvebex.catweb.base.catlet.model;

/**
 * A product licence, or an instance of one.
 */
public class LicenseORB
{
    public String id;
    public String description;
    public String statusLabel;
    public LicenseStatusORB status;
    public boolean requested;
    public short nbInstances;
    /** Empty, never null, when there are none. */
    public LicenseORB[] instances = new LicenseORB[0];
}
