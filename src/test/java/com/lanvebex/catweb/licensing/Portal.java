package com.lanvebex.catweb.licensing;

import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.licensing.awt.LicenseWidget;
import com.lanvebex.catweb.licensing.util.LicensingServices;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

/**
 * What the tests do as the portal and its user: fresh servers, and ticks in the licence list.
 */
public class Portal
{
    /**
     * @return the marked name of this client's newest CX server on host, or null.
     */
    public static String cxServer(String host)
    {
        return ServerConnectionServices.isServerLaunched("runServerCX", host, CommonSupport.getClientId());
    }

    /**
     * Stops this client's CX servers, so that the next one starts from the licence data file.
     */
    public static void stopServers(String host)
    {
        String name;
        while ((name = cxServer(host)) != null)
            ServerConnectionServices.stopServer(name.substring(1), CommonSupport.getClientId(), host);
    }

    /**
     * @return the licence list the CX server of this client holds now.
     */
    public static LicenseORB[] serverLicenses()
    {
        return LicensingServices.getInstance().getLicenseManagerORB().getLicensingInfo();
    }

    public static LicenseORB license(LicenseORB[] licenses, String id)
    {
        for (int i = 0; i < licenses.length; i++)
            if (licenses[i].id.equals(id))
                return licenses[i];
        return null;
    }

    /**
     * @return the first widget under root whose label reads description.
     */
    public static LicenseWidget widget(Container root, String description)
    {
        for (Component c : root.getComponents())
        {
            if (c instanceof LicenseWidget && ((Label)((LicenseWidget)c).getComponent(1)).getText().equals(description))
                return (LicenseWidget)c;
            LicenseWidget found = c instanceof Container ? widget((Container)c, description) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Toggles the widget's checkbox as a user's click does.
     */
    public static void click(LicenseWidget widget)
    {
        Checkbox box = (Checkbox)widget.getComponent(0);
        box.setState(!box.getState());
        box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    /**
     * Presses the first button under root that reads label, as a user's click does.
     */
    public static boolean press(Container root, String label)
    {
        for (Component c : root.getComponents())
        {
            if (c instanceof Button && ((Button)c).getLabel().equals(label))
            {
                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button)c).getActionCommand()));
                return true;
            }
            if (c instanceof Container && press((Container)c, label))
                return true;
        }
        return false;
    }

    /**
     * @return the window of exactly that class that shows within 10 seconds, or null.
     */
    public static Window showing(Class<?> kind) throws InterruptedException
    {
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
                if (w.getClass() == kind && w.isShowing())
                    return w;
            Thread.sleep(50);
        }
        return null;
    }

    public static void disposeWindows()
    {
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
