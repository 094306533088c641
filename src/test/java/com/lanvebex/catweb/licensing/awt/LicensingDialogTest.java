/*
 * Drives LicensingDialog, and the CATlet's "Show dialog" button, as a user would, on a fresh CX
 * server each time and with every window disposed after each test. OK is expected to send the
 * ticked products to the server, and Cancel to restore the loaded ticks. After OK from the CATlet,
 * the answer to the question asked decides whether the CX server is stopped and the CATlet removed
 * from its window.
 */
package com.lanvebex.catweb.licensing.awt;

import static com.lanvebex.catweb.licensing.Portal.*;
import static org.junit.Assert.*;

import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.licensing.catlet.LicensingCATlet;

import java.awt.Dialog;
import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LicensingDialogTest
{
    /**
     * The CATlet is put into this frame so that its parent can be compared after the question is
     * answered.
     */
    private final Frame window = new Frame();
    private LicensingCATlet catlet;

    @Before
    public void freshServer()
    {
        stopServers(CommonSupport.getServerHost());
        catlet = new LicensingCATlet();
        window.add(catlet);
    }

    @After
    public void close()
    {
        disposeWindows();
    }

    @Test
    public void okSendsTheTickedProducts()
    {
        LicensingDialog dialog = new LicensingDialog();
        click(widget(dialog, "Sheet Metal Design"));
        press(dialog, "OK");

        assertTrue(license(serverLicenses(), "SHM").requested);
    }

    @Test
    public void cancelBringsBackTheStateLoaded()
    {
        LicensingDialog dialog = new LicensingDialog();
        click(widget(dialog, "Sheet Metal Design"));
        click(widget(dialog, "Assembly Design"));
        press(dialog, "Cancel");

        // Cancel undoes both clicks: SHM goes back to unticked and ASM back to ticked, as loaded.
        assertFalse(widget(dialog, "Sheet Metal Design").getState());
        assertTrue(widget(dialog, "Assembly Design").getState());
    }

    /**
     * Presses OK in the CATlet's dialog, and answers the question it asks.
     */
    private void answerCloseAndRestart(String answer) throws InterruptedException
    {
        press(catlet, "Show dialog");
        // showing matches the exact class, so this waits for the LicensingDialog itself and not
        // for another Dialog subclass.
        final LicensingDialog dialog = (LicensingDialog)showing(LicensingDialog.class);
        // OK is pressed on another thread because the question that follows can come in a modal
        // dialog, as CommonSupport.sendAckMessage opens one, and setVisible(true) on it blocks
        // until it is answered.
        Thread ok = new Thread(() -> press(dialog, "OK"));
        ok.start();
        // showing(Dialog.class) matches only a plain Dialog, which is the kind sendAckMessage
        // opens for the question.
        assertTrue(press((Dialog)showing(Dialog.class), answer));
        // This waits up to 10 seconds for the OK thread, so the assertions see the state after the
        // answer.
        ok.join(10000);
    }

    @Test
    public void answeringOkStopsTheServerAndClosesTheCATlet() throws InterruptedException
    {
        answerCloseAndRestart("OK");

        assertNull(cxServer(CommonSupport.getServerHost()));
        assertNull(catlet.getParent());
    }

    @Test
    public void anyOtherAnswerLeavesBoth() throws InterruptedException
    {
        answerCloseAndRestart("Cancel");

        assertNotNull(cxServer(CommonSupport.getServerHost()));
        assertSame(window, catlet.getParent());
    }
}
