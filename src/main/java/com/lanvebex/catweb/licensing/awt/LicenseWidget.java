package com.lanvebex.catweb.licensing.awt;

import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.catlet.model.LicenseStatusORB;
import com.lanvebex.catweb.base.util.Trace;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/** This class represents a product. It can identify hierarchical relationship and display the status of the
  * corresponding role.
  *
  */
public class LicenseWidget extends Panel implements ItemListener,
                                                  ItemSelectable
{
   /**
    * Stays null for widgets built from a plain label, such as the "Any License" slot.
    */
   private LicenseORB license;
   private boolean isLicenseRequested;
   private Checkbox licCheckbox;
   private Label licLabel;
   /**
    * Slot 0 is the "Any License" widget. Slots 1..n hold license.instances[0..n-1]. It is empty,
    * never null, after the license constructor completes.
    */
   private LicenseWidget [] instancesWidgetTab;
   private Label statusLabel;
   private Trace trace = Trace.getInstance("Licensing");
    
   /** Constructor.
     * Displays the product name next to the checkbox to mark this product as wanted. Also displays role problems.
     * If the product can have several driver type instances, also for each of them:
     * displays role name, status and checkbox to mark the driver able to be used in the current instance of the product.
     *
     * @param pLicense The primary license.
     */
   public LicenseWidget( final LicenseORB pLicense)
   {
      //The pLicense contains everything we need to display.
      license = pLicense;

      // The widget stays empty, with no instances, and licCheckbox stays null.
      if (license == null)
      {
        trace.println("Can't construct a widget for a null license");
        instancesWidgetTab = new LicenseWidget[0];
        return;
      }

      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      setLayout(gbl);

      trace.println("Create license for "+license.id);
      //Display the license name
      //Checkbox
      licCheckbox = new Checkbox();
      licCheckbox.addItemListener(this);
      // The checkbox and isLicenseRequested start out equal. getState reads the flag, not the
      // checkbox.
      licCheckbox.setState(license.requested);  
      isLicenseRequested = license.requested;

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbl.setConstraints(licCheckbox, gbc);
      add(licCheckbox);

      //Name
      licLabel = new Label(license.description);

      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbl.setConstraints(licLabel, gbc);
      add(licLabel);

      //The status typically tells if there is a role problem
      statusLabel = new Label(license.statusLabel);

      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbl.setConstraints(statusLabel, gbc);
      add(statusLabel);

      // Products with no license are shown greyed out and cannot be toggled.
      if (license.status == LicenseStatusORB.NoLicense)
      {
        if (licCheckbox != null) licCheckbox.setEnabled(false);
        if (licLabel != null) licLabel.setEnabled(false);
        if (statusLabel != null) statusLabel.setEnabled(false);
      }

      // The array gets nbInstances + 1 slots. For nbInstances = 2 there are 3 widgets: "Any
      // License" plus two instances.
      final short nbInstances = license.nbInstances;

      if (nbInstances != 0)
      {
        //Instances
        final Panel p = new Panel();
        GridBagLayout l = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        p.setLayout(l);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(p, gbc);
        add(p);

        instancesWidgetTab = new LicenseWidget[nbInstances+1];

        // The extra first slot has no LicenseORB. getLicense skips it.
        instancesWidgetTab[0] = new LicenseWidget("Any License");

        final LicenseORB [] instances = license.instances;

        //For each instance slot
        for (int i=0; i < instances.length; i++)
          instancesWidgetTab[i+1] = new LicenseWidget(instances [i]);

        for (int i=0; i < instancesWidgetTab.length; i++)
        {
          c.gridx = 0;
          c.gridy = i;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.anchor = GridBagConstraints.WEST;
          c.weightx = 1;
          l.setConstraints(instancesWidgetTab [i], c);
          p.add(instancesWidgetTab [i]);

          // This widget hears every instance toggle through fireItemEvent and keeps the hierarchy
          // consistent in itemStateChanged.
          instancesWidgetTab[i].addItemListener(this);
        }

        // Rule kept from here on: the product is requested if and only if at least one of its
        // instance widgets is requested.
        if (this.getState() == true)
        {
           //We scan the instances to see if something is marked as requested
           boolean stateTrue = false;
           for (int i=0; i<instancesWidgetTab.length; i++)
           {
              if (instancesWidgetTab[i].getState() == true)
              {
                  stateTrue = true;
                  break;
              }
           }

           //If the product is requested but none of its instances, we mark something
           if (stateTrue == false)
               instancesWidgetTab[0].setState(true); //The first is marked by default
        }
        else //getState == false
        {
           boolean stateTrue = false;
           for (int i=0; i<instancesWidgetTab.length; i++)
           {
              if (instancesWidgetTab [i].getState() == true)
              {
                  stateTrue = true;
                  break;
              }
           }
           //An instance is marked, so the product must be marked too
           if (stateTrue == true)
              setState(true);
        }
      }
      else
        instancesWidgetTab = new LicenseWidget[0];

      validate();
   }

   /** Constructor for non-licensable products.
       No link with a productORB. Only set a checkbox and a name in the panel.
       @param pDesc The label to set for the checkbox.
   */
   public LicenseWidget( final String pDesc)
   {
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      setLayout(gbl);

      //Checkbox
      licCheckbox = new Checkbox();
      licCheckbox.addItemListener(this);
      licCheckbox.setState(false);  
      isLicenseRequested = false;

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbl.setConstraints(licCheckbox, gbc);
      add(licCheckbox);

      //Name
      licLabel = new Label(pDesc);

      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbl.setConstraints(licLabel, gbc);
      add(licLabel);

      validate();
   }

   
   /** A getter for the requested status.
       @return The current state of the checkbox. true is Requested.
   */
   public boolean getState()
   {
      return isLicenseRequested;
   }

   
  /** A setter for its state and its instances state.
      If the state and isLicenseRequested are the same, it returns immediately.
      @param pState True if must be set requested
   */
   public void setState(final boolean pState)
   {
      //No action if already in the good state
      if (getState() == pState)
          return;

      // The flag is set before the instances change. Their echo events then reach itemStateChanged
      // with the new state and hit branches that do not call back.
      isLicenseRequested = pState;

      if (license != null && license.nbInstances != 0)
      {
          //If it should now be requested
          if (pState)
          {
              // Checkbox.setState fires no ItemEvent, so this does not re-enter itemStateChanged.
              licCheckbox.setState(true);

              //If no instance is marked as requested, we mark the first
              boolean stateTrue = false;
              for (int i=0; i<instancesWidgetTab.length; i++)
              {
                 if (instancesWidgetTab[i].getState() == true)
                 {
                     stateTrue = true;
                     break;
                 }
              }

              if (stateTrue == false)
                  instancesWidgetTab[0].setState(true);
          }
          //pState == false
          else
          {
              //We uncheck the first requested instance
              licCheckbox.setState(false);

              // Only the first requested instance is cleared. This relies on at most one instance
              // being requested, which itemStateChanged keeps after user changes.
              for (int i=0; i<instancesWidgetTab.length; i++)
                  if (instancesWidgetTab[i].getState() == true)
                  {
                     instancesWidgetTab[i].setState(false);
                     break;
                  }    
          }
      }
      //We can simply mark it checked
      else if (licCheckbox != null)
          licCheckbox.setState(pState);
      
      // The event source is this widget. The parent identifies the sender by reference in
      // itemStateChanged.
      fireItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, pState?ItemEvent.SELECTED:ItemEvent.DESELECTED));
  
   }

   private Vector itemListeners = new Vector();


   //------------------------------------------------------------------------------------
   // Implements the ItemSelectable interface
   //------------------------------------------------------------------------------------
   public void addItemListener(final ItemListener l) 
   {
      itemListeners.addElement(l);
   }

   public void removeItemListener(final ItemListener l) 
   {
      itemListeners.removeElement(l);
   }

   public void fireItemEvent(final ItemEvent e) 
   {
      Vector targets;
   
      // Listeners are iterated on a copy, so a listener may add or remove listeners during
      // dispatch.
      targets = (Vector)itemListeners.clone();
      
      for ( int i = 0; i < targets.size(); i++) 
      {
          ItemListener listener = (ItemListener)targets.elementAt(i);
         
          listener.itemStateChanged(e);
      }
   }

    /**
     * Reads the checkbox, not isLicenseRequested. Returns null when unchecked, otherwise the label
     * text in a one-element array.
     */
    public Object[] getSelectedObjects()
    {
        Object[] licenses = null;

        if (licCheckbox != null && licCheckbox.getState())
        {
            licenses = new String[1];
            licenses[0] = licLabel.getText();
        }
        
        return licenses;
    }

    /** Interface method.
      * This methods checks that the ItemEvent is valid, and in that case it will synchronize the states of all the checkboxes
      * in the hierarchy.
      *
      * @param event The event that brought us to be called.
      */
   public void itemStateChanged(final ItemEvent event)
   {
      //The licCheckbox from this component was modified
      if (event.getSource() == licCheckbox)
      {
          // A user click has already toggled the checkbox but not the flag. setState brings the
          // flag in line and cascades to the instances.
          setState(licCheckbox.getState());
      }
      //An instance was modified
      else if (event.getSource() instanceof LicenseWidget)
      {
          //We first look for the LicenseWidget this event comes from
          LicenseWidget liw = null;
          // Events from widgets that are not this product's instances are ignored.
          for (int i=0; i<instancesWidgetTab.length; i++)
            if (event.getSource() == instancesWidgetTab [i])
            {
                liw = instancesWidgetTab [i];
                break;
            }

          if (liw == null)
          {
              return;
          }

          //A LicenseWidget corresponding to an instance has been marked as requested
          if (liw.getState() == true && getState() == false)
          {
             setState(true);
             return;
          }
          //A LicenseWidget corresponding to an instance has been marked as requested and the product was requested
          else if (liw.getState() == true && getState() == true)
          {
             //If one of the instances is selected (state == true), we must uncheck it
             for (int i=0; i<instancesWidgetTab.length; i++)
                 if (instancesWidgetTab[i].getState() == true && instancesWidgetTab[i] != liw)
                      instancesWidgetTab[i].setState(false);

             return;
          }
          //An instance has been unchecked, and the product isn't requested
          else if (liw.getState() == false && getState() == false)
             return;
          //An instance has been unchecked, but the product is requested
          else if (liw.getState() == false && getState() == true)
          {
               boolean stateTrue = false;
               //We scan the instances to see if something is marked as requested
               for (int i=0; i<instancesWidgetTab.length; i++)
               {
                  if (instancesWidgetTab[i].getState() == true)
                  {
                      stateTrue = true;
                      break;
                  }
               }

               //If no instance is marked, we must uncheck the product
               if (stateTrue == false)
                     setState(false);

               return;
          }
      }
      else
         return;
   }

   /** Marks the license as requested and updates the requested flag of its instances
     * from the state of their widgets.
     * @return The updated license
     */
   public LicenseORB getLicense()
   {
     // This mutates the LicenseORB objects. The product is marked requested whatever its checkbox
     // shows, so callers invoke it only for checked widgets.
     if (license != null)
     {
       if (license.nbInstances != 0)
       {
         license.requested = true;
         // Starts at 1 to skip "Any License". With it selected, every instance is sent as not
         // requested while the product is requested.
         for (int i=1; i< instancesWidgetTab.length; i++)
         {
           if (instancesWidgetTab[i].getLicense() == null) continue;
           if (instancesWidgetTab[i].getState() == true) instancesWidgetTab[i].getLicense().requested = true;
           else instancesWidgetTab[i].getLicense().requested = false;
         }
       }
       else
         license.requested = true;

       return license;
     }
     else
       if (license != null) license.requested = true;
     
     return license;
   }

   /** Resets the state to the initial one. */
   public void resetState()
   {
     // Instances are reset before the product. Its setState then sees their restored states when
     // deciding whether to mark slot 0.
     if (license != null)
       if (license.nbInstances != 0)
       {
         for (int i=0; i< instancesWidgetTab.length; i++)
           instancesWidgetTab[i].resetState();

         setState(license.requested);
       }
       else
         setState(license.requested);
     else
       setState(false);
   }

}
