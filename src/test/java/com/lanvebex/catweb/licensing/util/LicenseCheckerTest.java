package com.lanvebex.catweb.licensing.util;

import static org.junit.Assert.*;

import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.licensing.Portal;

import org.junit.Test;

public class LicenseCheckerTest
{
    private static String cxServer(String authenticationHost)
    {
        return ServerConnectionServices.isServerLaunched("runServerCX", authenticationHost + ":5400", CommonSupport.getClientId());
    }

    @Test
    public void launchesOneServerAndTheLicenceServerRefuses()
    {
        Portal.stopServers("localhost:5400");

        assertFalse(LicenseChecker.IsProductAuthorized("MEC"));
        String server = cxServer("localhost");
        assertNotNull(server);

        assertFalse(LicenseChecker.RequestProduct("MEC", "P2"));
        assertEquals(server, cxServer("localhost"));
    }

    @Test
    public void launchesNoServerOnAnotherMachine()
    {
        System.setProperty("portal.authHost", "licences.example");
        try
        {
            assertFalse(LicenseChecker.IsProductAuthorized("MEC"));
            assertFalse(LicenseChecker.RequestProduct("MEC", "P2"));
            assertNull(cxServer("licences.example"));
        }
        finally
        {
            System.clearProperty("portal.authHost");
        }
    }
}
