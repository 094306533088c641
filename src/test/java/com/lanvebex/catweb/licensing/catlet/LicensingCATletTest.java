/*
 * Checks LicensingCATlet on a freshly launched CX server: OK is expected to send the ticked
 * products, and "Show dialog" to open a LicensingDialog. Windows are disposed after each test.
 */
package com.lanvebex.catweb.licensing.catlet;

import static com.lanvebex.catweb.licensing.Portal.*;
import static org.junit.Assert.*;

import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.licensing.awt.LicensingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LicensingCATletTest
{
    @Before
    public void freshServer()
    {
        stopServers(CommonSupport.getServerHost());
    }

    @After
    public void close()
    {
        disposeWindows();
    }

    @Test
    public void okSendsTheTickedProducts()
    {
        LicensingCATlet catlet = new LicensingCATlet();
        click(widget(catlet, "Sheet Metal Design"));
        press(catlet, "OK");

        assertTrue(license(serverLicenses(), "SHM").requested);
    }

    @Test
    public void showDialogOpensTheLicensingDialog() throws InterruptedException
    {
        press(new LicensingCATlet(), "Show dialog");

        // showing polls for up to 10 seconds, so a dialog opened on another thread still counts.
        assertNotNull(showing(LicensingDialog.class));
    }
}
