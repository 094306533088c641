/* The example: it does the portal's part, and no more, so that each job of the module can be run by hand. */
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.ServerConnectionException;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.licensing.LicensingUserExit;
import com.lanvebex.catweb.licensing.catlet.LicensingCATlet;
import com.lanvebex.catweb.licensing.util.LicenseChecker;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs one job as the portal does: "catlet", "exit REASON [MESSAGE]", "check PRODUCT" or
 * "request PRODUCT EDITION".
 */
public class PortalExample
{
    /**
     * Runs one job picked by args[0], each with its own argument count; an unknown mode, or too
     * few arguments for the mode given, prints the usage line. For example, "exit" alone fails
     * args.length > 1 and falls through to the usage line.
     */
    public static void main(String[] args)
    {
        // With no arguments the mode is "", so none of the modes match and the usage line is
        // printed.
        String mode = args.length > 0 ? args[0] : "";
        if (mode.equals("catlet"))
        {
            LicensingCATlet catlet = new LicensingCATlet();
            Frame frame = portalWindow();
            frame.add(catlet);
            // The frame is made visible before start() and activate() are called, as the portal's
            // window would be when it drives the CATlet.
            frame.setVisible(true);
            catlet.start();
            catlet.activate();
        }
        else if (mode.equals("exit") && args.length > 1)
        {
            // The window is shown first because CommonSupport.getMainFrame returns the first
            // showing frame, and returns null when no frame shows.
            portalWindow().setVisible(true);
            String host = CommonSupport.getServerHost();
            // The name launchServer returns is passed to launch as markerServer.
            String server = ServerConnectionServices.launchServer("runServerSetting", new String[0], host, CommonSupport.getClientId());
            // The optional third argument replaces this default message.
            String message = args.length > 2 ? args[2] : "The server refused the connection for licensing";
            // args[1] must be an int reason, or parseInt throws NumberFormatException. For
            // example, "exit 1" builds ServerConnectionException("The server refused the
            // connection for licensing", 1).
            int status = new LicensingUserExit().launch(server, host, new ServerConnectionException(message, Integer.parseInt(args[1])));
            System.out.println("LicensingUserExit.launch returned " + status);
        }
        else if (mode.equals("check") && args.length > 1)
            System.out.println("IsProductAuthorized(" + args[1] + ") = " + LicenseChecker.IsProductAuthorized(args[1]));
        else if (mode.equals("request") && args.length > 2)
            System.out.println("RequestProduct(" + args[1] + ", " + args[2] + ") = " + LicenseChecker.RequestProduct(args[1], args[2]));
        else
            System.out.println("Modes: catlet | exit REASON [MESSAGE] | check PRODUCT | request PRODUCT EDITION");
    }

    /**
     * @return the portal's window; closing it ends the program.
     */
    private static Frame portalWindow()
    {
        Frame frame = new Frame("Portal");
        frame.setSize(480, 400);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Closing the window ends the whole JVM, so a run by hand ends with its window.
                System.exit(0);
            }
        });
        return frame;
    }
}
