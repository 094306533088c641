package com.lanvebex.catweb.licensing.awt;

import com.lanvebex.catweb.base.awt.BorderPanel;
import com.lanvebex.catweb.base.awt.DialogBox;
import com.lanvebex.catweb.base.awt.Scroller;
import com.lanvebex.catweb.base.catlet.ICATlet;
import com.lanvebex.catweb.base.util.BaseLanguage;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.QuestionSource;
import com.lanvebex.catweb.base.util.ServerConnectionServices;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   This class provides a dialog box to manage licensing conflicts. To be correctly 
   initialized, the setCATlet method must be called, if not, the CATlet can't be closed.
 */
public class LicensingDialog extends DialogBox implements ActionListener
{
   /** The panel where the licensings will be displayed. */
   private LicensingPanel licensingPanel;
   /** The CATlet to close after the licenses were applied. */
   private ICATlet catlet;

   /** The constructor. */
   public LicensingDialog()
   {
      // The dialog is parented to the main frame at construction time.
      super(CommonSupport.getMainFrame(), BaseLanguage.getWidgetsString("LicenseTitleDialog"));

      this.setName("V5LicensingDialog");
      setButtonsCombination(0);
      this.addButtonActionListener(this);

      BorderPanel horizBorder = new BorderPanel();
      horizBorder.setLayout(new GridLayout(1,1));
      horizBorder.setDALBorder(BaseLanguage.getWidgetsString("LicenseList"));
      add(horizBorder, "Center");

     Scroller scroller = new Scroller();
      scroller.setBackground(getBackground());

      horizBorder.add(scroller);

      licensingPanel = new LicensingPanel();
      scroller.add(licensingPanel);

      // The size is fixed here rather than packed.
      this.setSize(300, 300);
   }


   /**
      On OK, asks the LicensingPanel to apply the modifications, then asks the user to close and restart.
      On Cancel, asks it to bring back the state loaded.
    */
   public void actionPerformed(ActionEvent e)
   {
      if ("CANCEL".equals(e.getActionCommand()))
         licensingPanel.cancelModifications();
      else if ("OK".equals(e.getActionCommand()))
      {
         licensingPanel.applyModifications();

         // Without setCATlet the modifications are still sent, but no restart is offered.
         if (catlet != null)
             CommonSupport.sendAckMessage(0, BaseLanguage.getMessagesString("CloseAndRestart"), BaseLanguage.getWidgetsString("Button_OK"),  BaseLanguage.getWidgetsString("Button_Cancel"), new CloseCATletSource());
      }
   }
   
   /** Defines the CATlet to close */
   public void setCATlet(final ICATlet catlet)
   {
      this.catlet = catlet;
   }


   /**
    * It reads catlet from the enclosing dialog when the user answers, not when the question is
    * sent.
    */
   class CloseCATletSource implements QuestionSource
   {
      /** Callback method. On OK, stops the launched server and closes the CATlet. */
      public void userAnswered(String userChoice) 
      {
         // The answer is the localized button label, so it is compared against the same label
         // passed to sendAckMessage.
         if (userChoice.compareTo(BaseLanguage.getWidgetsString("Button_OK")) == 0)
         {
            //Obtain server host
            String hostToUse = CommonSupport.getServerHost();
            //Obtain client identifier
            String clientId = CommonSupport.getClientId();

            String serverId=null;

            // It only looks for a "runServerCX" server for this client and host. A null result
            // means none is running.
            serverId = ServerConnectionServices.isServerLaunched("runServerCX", hostToUse, clientId);

            //If we found the server First
            if (serverId != null)
            {
               //stopServer wants to be forwarded without the first character
               ServerConnectionServices.stopServer(serverId.substring(1), clientId, hostToUse);
            }

            // and close the CATlet
            CommonSupport.closeCATlet(catlet);
         }
      }
   }

   
   /**
      Retrieves the preferred dimensions for this dialog.
      
      @return 300 * 300
    */
   public Dimension getPreferredSize()
   {
      return new Dimension(300, 300);
   }
   
}
