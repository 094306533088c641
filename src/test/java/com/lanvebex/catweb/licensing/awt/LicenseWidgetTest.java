/*
 * Checks LicenseWidget built from licences of a freshly launched CX server. Before each test this
 * client's CX servers are stopped, so serverLicenses reads the licence file's own requested flags
 * rather than ticks sent by an earlier test. Instance widgets are found under their product's
 * widget by the text of their label.
 */
package com.lanvebex.catweb.licensing.awt;

import static com.lanvebex.catweb.licensing.Portal.*;
import static org.junit.Assert.*;

import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.util.CommonSupport;

import org.junit.Before;
import org.junit.Test;

public class LicenseWidgetTest
{
    private LicenseORB[] licenses;

    @Before
    public void load()
    {
        stopServers(CommonSupport.getServerHost());
        licenses = serverLicenses();
    }

    @Test
    public void keepsAProductTickedExactlyWhenOneOfItsInstancesIs()
    {
        LicenseWidget product = new LicenseWidget(license(licenses, "MEC"));
        LicenseWidget any = widget(product, "Any License");
        LicenseWidget node = widget(product, "Node-locked licence");
        LicenseWidget floating = widget(product, "Floating licence");

        // Ticking an instance ticks its product, but not "Any License".
        click(floating);
        assertTrue(product.getState());
        assertFalse(any.getState());

        // Instances exclude each other: ticking node-locked unticks floating.
        click(node);
        assertTrue(node.getState());
        assertFalse(floating.getState());

        // Unticking the only ticked instance unticks the product too.
        click(node);
        assertFalse(product.getState());

        // Ticking the product alone falls back to "Any License", with no instance ticked.
        click(product);
        assertTrue(any.getState());
        assertFalse(node.getState() || floating.getState());
    }

    @Test
    public void resetStateBringsBackTheStateLoaded()
    {
        // ASM is loaded ticked and MEC unticked, so the clicks below move both away from their
        // loaded state.
        LicenseWidget requested = new LicenseWidget(license(licenses, "ASM"));
        LicenseWidget product = new LicenseWidget(license(licenses, "MEC"));
        click(requested);
        click(widget(product, "Floating licence"));

        requested.resetState();
        product.resetState();

        assertTrue(requested.getState());
        assertFalse(product.getState());
        assertFalse(widget(product, "Floating licence").getState());
    }

    @Test
    public void aProductWithNoLicenseCannotBeTicked()
    {
        LicenseWidget product = new LicenseWidget(license(licenses, "DRA"));
        // Component 0 is the widget's checkbox; DRA's is expected to be disabled.
        assertFalse(product.getComponent(0).isEnabled());
    }
}
