/*
 * Checks LicenseChecker, whose answers here come from a checker that always refuses with 1. On the
 * local host, the first call launches one CX server and the second call reuses it. When
 * portal.authHost names another machine, both calls still refuse and no CX server is launched for
 * that host.
 */
package com.lanvebex.catweb.licensing.util;

import static org.junit.Assert.*;

import com.lanvebex.catweb.licensing.Portal;

import org.junit.Test;

public class LicenseCheckerTest
{
    @Test
    public void launchesOneServerAndTheLicenceServerRefuses()
    {
        // Stopping the servers first makes IsProductAuthorized launch a new one.
        Portal.stopServers("localhost:5400");

        assertFalse(LicenseChecker.IsProductAuthorized("MEC"));
        String server = Portal.cxServer("localhost:5400");
        assertNotNull(server);

        assertFalse(LicenseChecker.RequestProduct("MEC", "P2"));
        // The same name after RequestProduct shows that no second server was launched.
        assertEquals(server, Portal.cxServer("localhost:5400"));
    }

    @Test
    public void launchesNoServerOnAnotherMachine()
    {
        System.setProperty("portal.authHost", "licences.example");
        try
        {
            assertFalse(LicenseChecker.IsProductAuthorized("MEC"));
            assertFalse(LicenseChecker.RequestProduct("MEC", "P2"));
            assertNull(Portal.cxServer("licences.example:5400"));
        }
        finally
        {
            // The property is cleared in finally so that other tests keep the default host.
            System.clearProperty("portal.authHost");
        }
    }
}
