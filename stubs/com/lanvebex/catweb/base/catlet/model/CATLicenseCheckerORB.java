/* Stand-in of the portal servers' IDL interface CATLicenseCheckerORB, as plain Java. */
package com.lanvebex.catweb.base.catlet.model;

import org.omg.CORBA.ShortHolder;

/**
 * Asks the licence server for products; 0, with a returnCode of 0, grants them.
 */
public interface CATLicenseCheckerORB
{
    short IsProductAuthorized(String product, ShortHolder returnCode);

    short RequestProduct(String product, String edition, ShortHolder returnCode);
}
