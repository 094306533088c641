package com.lanvebex.catweb.licensing.awt;

import com.lanvebex.catweb.base.awt.PortalColors;
import com.lanvebex.catweb.base.catlet.model.CATLicenseManagerORB;
import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.licensing.util.LicensingServices;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import org.omg.CORBA.SystemException;

/**
 * This class displays and manages the list of products.
 * It has two constructors, the first uses the local {@link LicensingServices}, allowing to retreive a CATLicenseManagerORB.
 * This last is a CORBA object which allows to ask for licensings to the server.
 * The second resolves the CATLicenseManagerORB of a given server. This second constructor requires
 * a server host name and a server marker.
 */
public class LicensingPanel extends Panel
{
    /** The CATLicenseManagerORB CORBA interface allowing to ask servers about licensings. */
    private CATLicenseManagerORB manager;

    /** The array of LicenseWidget, one per license, which lets the user choose the requested licenses. */
    private LicenseWidget[] licenseWidgetList;

    /** The array of LicenseORB, one per license, wich allows to be displayed for the final user. */
    private LicenseORB[] licensesList;

	private Trace trace = Trace.getInstance("Licensing");
    
    /**
     * Uses the locally held manager, not one resolved from a server.
     */
    public LicensingPanel()
    {
        manager = LicensingServices.getInstance().getLicenseManagerORB();

        init();
    }
    
    public LicensingPanel(final String server, final String markerServer)
    {
        manager = (CATLicenseManagerORB)ServerConnectionServices.resolveCorbaObject(markerServer, server, "com.lanvebex.catweb.base.catlet.model.CATLicenseManagerORB");

        // Without a manager, init is skipped: the panel stays empty and licenseWidgetList stays
        // null, so applyModifications does nothing.
        if (manager == null)
        {
          trace.println("Can't bind on CATLicenseManagerORB on "+server);
          return;
        }

        init();
    }

    private void init()
    {
        // An error or a null reply below leaves licensesList null and no widgets built.
        licensesList = null;

        // SystemException is the CORBA runtime exception for a failed remote call. It is traced
        // and the panel stays empty.
        try
        {
          licensesList = manager.getLicensingInfo();
        }
        catch (SystemException e)
        {
	       trace.println("Can't licensing info");

           if (trace.getActive())
              e.printStackTrace();

            return;
        }

        if (licensesList == null)
        {
	       trace.println("No licensing information available");
           return;
        }

        final int length = licensesList.length;

        licenseWidgetList = new LicenseWidget[length];

        final GridBagLayout layout = new GridBagLayout();
        final GridBagConstraints constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0;
        // weighty 1 spreads the product rows over the available height.
        constraints.weighty = 1;

        this.setLayout(layout);

        trace.println("Reveived " +length+ " products and licenses");

        for (int i = 0; i < length; i++)
        {
            licenseWidgetList[i] = new LicenseWidget(licensesList [i]);
            // This foreground is replaced when addNotify runs setBackground.
            licenseWidgetList[i].setForeground(PortalColors.getColor("Text"));

            constraints.gridx = 0;
            constraints.gridy = i;
            layout.setConstraints(licenseWidgetList[i], constraints);

            add(licenseWidgetList[i]);

            if (licensesList [i].requested == true)
               trace.println("Product " + licensesList[i].id + " is requested");
       }

       this.validate();
    }


    
    /**
       This method is called when the user cancels its actions.
    */
    public void cancelModifications()
    {
        //No licensing information was loaded
        if (licenseWidgetList == null)
            return;

        // licensesList and licenseWidgetList always have the same length once init has built the
        // widgets.
        for (int i=0; i<licensesList.length; i++)
            licenseWidgetList[i].resetState();
    }

    /**
       This method is called when the user applies its actions.
       It calls the setLicensingInfo method of the CATLicenseManagerORB.
     *
       This method builds the list of licenses who must be handled by the server and calls the CATLicenseManagerORB.setLicensingInfo() methods for these ones.
    */
    public void applyModifications()
    {
        //No licensing information was loaded
        if (licenseWidgetList == null)
            return;

        //Computes how many checkboxes have been checked
        int j=0;
        // A first pass counts the checked widgets so the array is sized exactly. With 5 products
        // and 2 checked, orbsList has length 2.
        for (int i=0; i<licenseWidgetList.length; i++)
            if (licenseWidgetList[i].getState() == true)
            {
                j++;
                // getLicense is called here only for checked widgets, and it also marks their ORBs
                // as requested.
                trace.println("User requests " + licenseWidgetList[i].getLicense().id);
            }

        final LicenseORB[] orbsList = new LicenseORB[j];

        j=0;
        //And finally add the checked checkboxes
        for (int i=0; i<licensesList.length; i++)
        {
            if (licenseWidgetList[i].getState() == true)
            {
                orbsList[j] = licenseWidgetList[i].getLicense();
                j++;
            }
        }

        if (manager != null)
        {
	        try
            {
              // Only checked products are sent. If nothing is checked, an empty array is sent.
              manager.setLicensingInfo(orbsList); //Tells to the server that some roles needs to be handled
            }
	        catch (SystemException e)
            {
                trace.println("Can't set licensing info");

		        if (trace.getActive())
                  e.printStackTrace();
            }
        }
    }


    /** Marks all the products as requested.
     */
    public void selectAll()
    {
        setAllStates(true);
    }

    /** Marks all the products as not requested.
     */
    public void unselectAll()
    {
        setAllStates(false);
    }

    private void setAllStates(final boolean pState)
    {
        //No licensing information was loaded
        if (licenseWidgetList == null)
            return;

        for (int i=0; i<licenseWidgetList.length; i++)
            licenseWidgetList[i].setState(pState);
    }

    /**
     * Defines the background color, and picks a black or white foreground that stays readable on it.
     * @param color The new color panel background color.
     */
    public void setBackground(Color color)
    {
        super.setBackground(color);

        if (color != null)
        {
            // The channel average decides the contrast. (200,200,50) gives 150, so black text.
            // (0,0,128) gives 42, so white text.
            int avg = (int)((color.getRed() + color.getBlue() + color.getGreen()) / 3f);

            if (avg > 125)
            {
                trace.println("Black color selected");
                this.setForeground(Color.black);
                if (licenseWidgetList != null)
                    for (int i=0; i<licenseWidgetList.length; i++)
                        licenseWidgetList[i].setForeground(Color.black);
            }
            else
            {
                trace.println("White color selected");
                this.setForeground(Color.white);
                if (licenseWidgetList != null)
                    for (int i=0; i<licenseWidgetList.length; i++)
                        licenseWidgetList[i].setForeground(Color.white);
            }
        }
        else
            trace.println("Color is null");
    }

    /**
     * Applies the foreground colors matching the current background before the peer is created.
     */
    public void addNotify()
    {
        // It reruns the contrast choice on the current background. That background may come from
        // the parent and is only logged when null.
        setBackground(getBackground());
        
        super.addNotify();
    }
}
