package com.lanvebex.catweb.licensing.catlet;

import com.lanvebex.catweb.base.awt.BorderPanel;
import com.lanvebex.catweb.base.catlet.CATlet;
import com.lanvebex.catweb.licensing.awt.LicensingDialog;
import com.lanvebex.catweb.licensing.awt.LicensingPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CATlet affichant le panneau de licences et une boite de dialogue de licences.
 */
public class LicensingCATlet extends CATlet implements ActionListener
{
    private Button                okButton;
    private Button                showDialogButton;
    private LicensingPanel        licensingPanel;
    private LicensingDialog       licensingDialog;
    
    /**
     * Constructeur par defaut.
     */
    public LicensingCATlet()
    {
        setLayout(new BorderLayout());
        
        // Ajout d'un panneau defilable au centre
        Container c = new ScrollPane(); 
        // The scroll pane fills the centre so a licensing panel larger than the CATlet can still
        // be scrolled.
        add(c, BorderLayout.CENTER);
        
        // Panneau utilisateur
        licensingPanel = new LicensingPanel();
        // A ScrollPane holds a single child, so the licensing panel is its only content.
        c.add(licensingPanel);
        
        // Ajout d'un panneau avec trait de la DAL au sud
        BorderPanel bp = new BorderPanel();
        bp.setDALBorder("Mes boutons");
        bp.setLayout(new FlowLayout(FlowLayout.RIGHT));
        add(bp, BorderLayout.SOUTH);
        
        // Creation d'un bouton OK
        okButton = new Button("OK");
        // Both buttons share this listener, so actionPerformed tells them apart by event source.
        okButton.addActionListener(this);
        bp.add(okButton);
        
        // Creation d'un bouton ouvrant une boite de dialogue
        showDialogButton = new Button("Show dialog");
        showDialogButton.addActionListener(this);
        bp.add(showDialogButton);
    }
    
    public void cleanup()
    {
    }
    
    /**
     * Methode lancee au demarrage de l'applet.
     */
    public void start()
    {
    }
    
    /**
     * Methode lancee a la sortie de l'applet
     */
    public void stop()
    {
    }
    
    /**
     * Methode lancee a l'activation de l'applet
     */
    public void activate()
    {
    }
    
    /**
     * Methode lancee a la desactivation de l'applet
     */
    public void deactivate()
    {
    }
    
    /**
     * Gestion des boutons OK et d'ouverture de la boite de dialogue
     */
    public void actionPerformed(ActionEvent ev)
    {
        // Events from any other source are ignored.
        if (ev.getSource() == okButton)
        {
            // Stockage des informations dans le modele 
            licensingPanel.applyModifications();
        }
        else if (ev.getSource() == showDialogButton) 
        {
            // Creation eventuelle de la boite de dialogue
            if (licensingDialog == null)
            {
                licensingDialog = new LicensingDialog();
                licensingDialog.setCATlet(this);
            }
                        
            // Affichage
            licensingDialog.setVisible(true);
        }
    }
}
