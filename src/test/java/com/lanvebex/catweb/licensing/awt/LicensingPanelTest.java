/*
 * Checks LicensingPanel on a freshly launched CX server. The panel is expected to show one widget
 * per product and to send the ticked licences on applyModifications. The test also covers
 * selectAll and unselectAll, and a text colour chosen to stay readable on the background.
 */
package com.lanvebex.catweb.licensing.awt;

import static com.lanvebex.catweb.licensing.Portal.*;
import static org.junit.Assert.*;

import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.util.CommonSupport;

import java.awt.Color;
import java.awt.Component;

import org.junit.Before;
import org.junit.Test;

public class LicensingPanelTest
{
    @Before
    public void freshServer()
    {
        stopServers(CommonSupport.getServerHost());
    }

    /**
     * Lists the ids of the requested products and instances, space-separated, each product
     * followed by its requested instances in server order. The last space is trimmed, and nothing
     * requested gives "".
     */
    private static String requested(LicenseORB[] licenses)
    {
        StringBuilder ids = new StringBuilder();
        for (LicenseORB product : licenses)
        {
            if (product.requested)
                ids.append(product.id).append(' ');
            for (LicenseORB instance : product.instances)
                if (instance.requested)
                    ids.append(instance.id).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void showsAWidgetAProductAndSendsTheTickedOnes()
    {
        LicensingPanel panel = new LicensingPanel();
        int widgets = 0;
        // Only direct children are counted, so instance widgets nested inside product widgets do
        // not add to the count.
        for (Component c : panel.getComponents())
            if (c instanceof LicenseWidget)
                widgets++;
        assertEquals(serverLicenses().length, widgets);

        // ASM is loaded ticked, so this click unticks it. Ticking floating then ticks MEC as well,
        // which gives "MEC MEC-FLOAT SHM".
        click(widget(panel, "Assembly Design"));
        click(widget(panel, "Sheet Metal Design"));
        click(widget(widget(panel, "Mechanical Design"), "Floating licence"));
        panel.applyModifications();

        assertEquals("MEC MEC-FLOAT SHM", requested(serverLicenses()));
    }

    @Test
    public void selectAllSendsEveryProductAndUnselectAllNone()
    {
        LicensingPanel panel = new LicensingPanel();
        panel.selectAll();
        panel.applyModifications();
        // The ids follow the order of the licence list the server returns, and selectAll sets no
        // instance.
        assertEquals("MEC SHM DRA ASM", requested(serverLicenses()));

        panel.unselectAll();
        panel.applyModifications();
        assertEquals("", requested(serverLicenses()));
    }

    @Test
    public void picksTextThatStaysReadableOnTheBackground()
    {
        LicensingPanel panel = new LicensingPanel();
        Component widget = widget(panel, "Drafting");

        // A bright yellow background, (200, 200, 50), expects black text; a dark blue one, (0, 0,
        // 128), expects white.
        panel.setBackground(new Color(200, 200, 50));
        assertEquals(Color.black, widget.getForeground());

        panel.setBackground(new Color(0, 0, 128));
        assertEquals(Color.white, widget.getForeground());
    }
}
