package com.lanvebex.catweb.licensing;

import com.lanvebex.catweb.base.awt.BorderPanel;
import com.lanvebex.catweb.base.awt.DialogBox;
import com.lanvebex.catweb.base.awt.Scroller;
import com.lanvebex.catweb.base.licensing.LicensingUserExitIF;
import com.lanvebex.catweb.base.util.BaseLanguage;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.CorbaServer;
import com.lanvebex.catweb.base.util.ServerConnectionException;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.licensing.awt.LicensingPanel;
import com.lanvebex.catweb.tools.browser.BrowserServices;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is a user exit that manages licencing conflicts.
 */
public class LicensingUserExit implements LicensingUserExitIF
{
    /**
     * Trace output and the stack dump in launch are printed only while this trace is active.
     */
    private Trace trace = Trace.getInstance("LicensingServices");
    private String markerServer = null;
    private String serverHost = null;


    public static String Button_OK = BaseLanguage.getWidgetsString("Button_OK");

    protected static Font labelFont = new Font("Dialog", Font.BOLD, 12);


    private boolean needRestart = false;


    /**
     * The constructor.
     */
    public LicensingUserExit()
    {
    }


    /**
     * This method is called whenever a com.lanvebex.catweb.base.util.ServerConnectionException is thrown. 
     * It stores the server name and tries to retreive the associated server connection object. This CorbaServer object stores
     * everything about the server.
     * <br>If licensing is supported for this server, the failure is reported and the licensing dialog is displayed.
     * <br>
     * @param markerServer The server to which the error relates to (ex : "AElmh").
     * @param serverHost The server host name.
     * @param e The ServerConnectionException object wrapped around the specific exception
     * @return A status returned to the client. Currently, only 0 (normal return) or -1 (error) can be returned.
     */
    public int launch(String markerServer, String serverHost, ServerConnectionException e)
    {
        if (trace.getActive())
        {
            System.out.println("------------------------------------------------------------------");
            System.out.println(" LICENSING");
            Thread.dumpStack();
            System.out.println("------------------------------------------------------------------");
        }

        // Kept in fields because showLicensingDialog reads them, not the arguments.
        this.markerServer = markerServer;
        this.serverHost = serverHost;

        BrowserServices bs = BrowserServices.getBrowserServices();
        // Under "WASServerRuntime" = "true" (any case) no dialog is shown and -1 is returned.
        String prop = bs.getSystemProperty("WASServerRuntime");
        if (prop != null && prop.toLowerCase().equals("true"))
        {
            trace.println("in a WAS context : Could not ask for any license");

            return -1;
        }


        if (markerServer == null)
        {
            trace.println("server is null");

            return -1;
        }

        // The first character is dropped before lookup: "AElmh" is looked up as "Elmh".
        CorbaServer ingrServer = CorbaServer.get(markerServer.substring(1));

        if (ingrServer == null)
        {
            trace.println("could not find matching server");

            return -1;
        }

        String shell = ingrServer.getShell();

        // Only servers whose shell is "runServerSetting" get the licensing dialog; any other
        // shell, including null, returns -1.
        if ("runServerSetting".equals(shell) == false)
        {
            trace.println("licensing not supported for this server [" + shell + "]");

            return -1;
        }

        // Reason 4 never returns: the message is shown and the process exits. Reasons 1 and 2 skip
        // the non-ack message and go straight to the dialog.
        if (e.getFailureReason() == 4)
            showModalMessageAndExit(e.getMessage());
        else
            if (e.getFailureReason() != 1 && e.getFailureReason() != 2)
                CommonSupport.sendNonAckMessage(1, e.getMessage());


        return showLicensingDialog();
    }


    /**
     * Shows the message with a stop notice in a dialog, then ends the process. This method never
     * returns normally.
     */
    private void showModalMessageAndExit(String messagefrw)
    {
        Frame frame = CommonSupport.getMainFrame();
        if (frame == null)
            frame = CommonSupport.getLogonFrame();

        // With no main or logon frame there is nothing to own the dialog, so the message goes to
        // stdout and the process exits at once.
        if (frame == null)
        {
            trace.println("frame is null !!! : Could not display message");
            System.out.println("Licensing message : " + messagefrw);
            System.out.println("Now exiting.");
            System.exit(-1);
        }

        trace.println("showModalMessageAndExit : " + messagefrw);

        DialogBox dialog = new DialogBox(frame, BaseLanguage.getWidgetsString("LicenseTitleDialog"), true, false);

        dialog.setName("LicensingMessage");
        dialog.setButtonsCombination(3);
        dialog.setListenDefaultCommand(true);

        //create  components
        Label label1 = new Label(messagefrw);
        Label label2 = new Label(BaseLanguage.getMessagesString("NOW_STOPPING"));
        label1.setFont(labelFont);
        label2.setFont(labelFont);
        dialog.setLayout(new GridLayout(2, 1));
        dialog.add(label1);
        dialog.add(label2);

        // The layout must be validated and packed before getSize() is read below, or the centering
        // would use a zero size.
        dialog.invalidate();
        dialog.validate();
        dialog.pack();
        dialog.setResizable(false);

        //center the dialog
        int iFrameX = dialog.getSize().width;
        int iFrameY = dialog.getSize().height;
        int iDisplayX = Toolkit.getDefaultToolkit().getScreenSize().width;
        int iDisplayY = Toolkit.getDefaultToolkit().getScreenSize().height;

        // Centers on the screen. For a 1280x1024 screen and a 300x300 dialog: ((1280-300)/2,
        // (1024-300)/2) = (490, 362).
        dialog.setLocation((iDisplayX - iFrameX) / 2, (iDisplayY - iFrameY) / 2);

        dialog.show();

        // Runs as soon as show() returns, whatever the user did.
        System.exit(-1);
    }


    /**
     * This method uses {@link MyLicensingDialog} to manage licensing conflicts. It displays the dialog and returns the status of the operation.
     *
     * @return 0, or -1 if no frame is available
     * @see MyLicensingDialog
     */
    private int showLicensingDialog()
    {
        Frame frame = CommonSupport.getMainFrame();
        if (frame == null)
            frame = CommonSupport.getLogonFrame();

        if (frame == null)
        {
            trace.println("frame is null !!! : Could not ask for any license");

            return -1;
        }

        // serverHost and markerServer are the values stored by the last launch call.
        Dialog dialog = new MyLicensingDialog(this, frame, serverHost, markerServer);

        dialog.show();

        // 0 is returned whenever a frame exists. The dialog's buttons end the process themselves,
        // through showModalMessageAndExit.
        return 0;
    }



    /**
    * This class provides a dialog box to manage licensing conflicts.
    * Whatever the user answers, a message is displayed and the application exits.
    */
    public static class MyLicensingDialog extends DialogBox implements ActionListener
    {
        /** The panel where the licensings will be displayed. */
        private LicensingPanel licensingPanel;
        /**
         * Needed to reach the outer instance's private showModalMessageAndExit from this static
         * nested class.
         */
        private final LicensingUserExit exit;

        /**
        * The constructor.
        */
        public MyLicensingDialog(LicensingUserExit pexit, Frame pframe, String server, String markerServer)
        {
            super(pframe, BaseLanguage.getWidgetsString("LicenseTitleDialog"), true, false);
            exit = pexit;

            setName("LicensingDialog");
            setButtonsCombination(0);
            // actionPerformed expects the button commands "OK" and "CANCEL".
            addButtonActionListener(this);
            setListenDefaultCommand(false);

            BorderPanel horizBorder = new BorderPanel();
            horizBorder.setLayout(new GridLayout(1,1));
            horizBorder.setDALBorder(BaseLanguage.getWidgetsString("LicenseList"));
            add(horizBorder, "Center");

            Scroller scroller = new Scroller();
            scroller.setBackground(getBackground());

            horizBorder.add(scroller);

            licensingPanel = new LicensingPanel(server, markerServer);
            scroller.add(licensingPanel);

            invalidate();
            validate();
            // pack() sizes the dialog from getPreferredSize, so it is always 300x300 before being
            // centered.
            pack();

            int iFrameX = getSize().width;
            int iFrameY = getSize().height;
            int iDisplayX = Toolkit.getDefaultToolkit().getScreenSize().width;
            int iDisplayY = Toolkit.getDefaultToolkit().getScreenSize().height;

            setLocation((iDisplayX - iFrameX) / 2, (iDisplayY - iFrameY) / 2);
        }


        /**
        * Asks the LicensingPanel to apply the modifications on OK, then displays the restart message and exits.
        *
        * @param e The ActionEvent.
        */
        public void actionPerformed(ActionEvent e)
        {
            // Both branches end the process. Any other command is ignored and leaves the dialog
            // open.
            if ("OK".equals(e.getActionCommand()))
            {
                // The choices must reach the server before the exit below. Afterwards nothing more
                // runs.
                licensingPanel.applyModifications();

                // The licensing dialog is disposed first so the closing message is the only dialog
                // left.
                dispose();
                exit.showModalMessageAndExit(BaseLanguage.getMessagesString("LICENSE_OK_RESTART"));
            }
            else
                if ("CANCEL".equals(e.getActionCommand()))
                {
                    dispose();
                    exit.showModalMessageAndExit(BaseLanguage.getMessagesString("LICENSE_CANCEL_RESTART"));
                }
        }



        /**
         * Retrieves the preferred dimensions for this dialog.
         * @return 300 * 300
         */
        public Dimension getPreferredSize()
        {
            return new Dimension(300, 300);
        }

    }


    
}
