/* Stand-in of the portal servers' IDL interface CATLicenseManagerORB, as plain Java. */
package com.lanvebex.catweb.base.catlet.model;

/**
 * A server's licence list, and the licences asked of it.
 */
public interface CATLicenseManagerORB
{
    LicenseORB[] getLicensingInfo();

    void setLicensingInfo(LicenseORB[] licenses);
}
