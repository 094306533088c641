/* Stand-in of the portal's framework: its windows, messages and settings (portal.serverHost,
   default localhost; portal.clientId, default portal-client). */
package com.lanvebex.catweb.base.util;

import com.lanvebex.catweb.base.catlet.ICATlet;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * What the portal offers its modules.
 */
public class CommonSupport
{
    /**
     * @return the first showing frame of the process, the portal's window, or null when none.
     */
    public static Frame getMainFrame()
    {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            if (frames[i].isShowing())
                return frames[i];
        return null;
    }

    /**
     * @return null: the stand-in has no logon window.
     */
    public static Frame getLogonFrame()
    {
        return null;
    }

    /**
     * Prints the message on stdout.
     */
    public static void sendNonAckMessage(int level, String text)
    {
        System.out.println(text);
    }

    /**
     * Asks the question in a modal dialog, and hands the label of the button pressed to source.
     */
    public static void sendAckMessage(int level, String text, String okLabel, String cancelLabel, final QuestionSource source)
    {
        final Dialog dialog = new Dialog(getMainFrame(), "", true);
        dialog.setLayout(new FlowLayout());
        dialog.add(new Label(text));
        ActionListener answer = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.dispose();
                source.userAnswered(((Button)e.getSource()).getLabel());
            }
        };
        String[] labels = { okLabel, cancelLabel };
        for (int i = 0; i < labels.length; i++)
        {
            Button button = new Button(labels[i]);
            button.addActionListener(answer);
            dialog.add(button);
        }
        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dialog.dispose();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }

    public static String getServerHost()
    {
        return System.getProperty("portal.serverHost", "localhost");
    }

    public static String getClientId()
    {
        return System.getProperty("portal.clientId", "portal-client");
    }

    /**
     * Stops the CATlet, cleans it up and removes it from its window.
     */
    public static void closeCATlet(ICATlet catlet)
    {
        catlet.stop();
        catlet.cleanup();
        Component component = (Component)catlet;
        Container parent = component.getParent();
        if (parent != null)
        {
            parent.remove(component);
            parent.validate();
        }
    }
}
