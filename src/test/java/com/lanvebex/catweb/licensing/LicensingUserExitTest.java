/*
 * Checks that LicensingUserExit.launch returns -1 in each case the test builds. The cases are a
 * setting server while WASServerRuntime is "TRUE", a null or unknown server name, a CX server, and
 * a setting server when no frame shows. Every call passes reason 1 with the message "no licence".
 */
package com.lanvebex.catweb.licensing;

import static org.junit.Assert.*;

import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.ServerConnectionException;
import com.lanvebex.catweb.base.util.ServerConnectionServices;

import org.junit.Test;

public class LicensingUserExitTest
{
    private static int launch(String markerServer)
    {
        return new LicensingUserExit().launch(markerServer, CommonSupport.getServerHost(), new ServerConnectionException("no licence", 1));
    }

    private static String launchServer(String shell)
    {
        return ServerConnectionServices.launchServer(shell, new String[0], CommonSupport.getServerHost(), CommonSupport.getClientId());
    }

    @Test
    public void refusesWhatItCannotLicense()
    {
        String settingServer = launchServer("runServerSetting");
        // The property is cleared in finally, so the calls that follow, and other tests, run
        // without it even if this assert fails.
        System.setProperty("WASServerRuntime", "TRUE");
        try
        {
            assertEquals(-1, launch(settingServer));
        }
        finally
        {
            System.clearProperty("WASServerRuntime");
        }
        assertEquals(-1, launch(null));
        assertEquals(-1, launch("ANoSuchServer"));
        assertEquals(-1, launch(launchServer("runServerCX")));

        // This is the precondition for the last case: the test opens no window, so getMainFrame
        // finds no showing frame.
        assertNull(CommonSupport.getMainFrame());
        assertEquals(-1, launch(settingServer));
    }
}
