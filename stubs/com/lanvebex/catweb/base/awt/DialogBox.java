/* Stand-in of the portal's framework: its dialog, a content area above a row of buttons. */
package com.lanvebex.catweb.base.awt;

import com.lanvebex.catweb.base.util.BaseLanguage;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * A dialog whose add() and setLayout() go to its content area, with a row of buttons below it.
 * A press goes to the button listeners, then the dialog hides itself.
 */
public class DialogBox extends Dialog
{
    /** Null while the dialog itself is being built. */
    private Panel content;
    private final Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
    private final Vector listeners = new Vector();
    private boolean listenDefaultCommand;

    private final ActionListener press = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            for (int i = 0; i < listeners.size(); i++)
                ((ActionListener)listeners.elementAt(i)).actionPerformed(e);
            setVisible(false);
        }
    };

    /** Enter presses OK while setListenDefaultCommand(true). */
    private final KeyAdapter enter = new KeyAdapter()
    {
        public void keyPressed(KeyEvent e)
        {
            if (listenDefaultCommand && e.getKeyCode() == KeyEvent.VK_ENTER)
                press.actionPerformed(new ActionEvent(DialogBox.this, ActionEvent.ACTION_PERFORMED, "OK"));
        }
    };

    /** A dialog that is not modal. */
    public DialogBox(Frame owner, String title)
    {
        this(owner, title, false, false);
    }

    /** The stand-in has no use for the fourth argument. */
    public DialogBox(Frame owner, String title, boolean modal, boolean fourth)
    {
        super(owner, title, modal);
        Panel area = new Panel(new BorderLayout());
        add(area, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        content = area;
        addKeyListener(enter);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                setVisible(false);
            }
        });
    }

    /**
     * @param combination 0 shows OK and Cancel, 3 shows OK alone.
     */
    public void setButtonsCombination(int combination)
    {
        buttons.removeAll();
        addButton(BaseLanguage.getWidgetsString("Button_OK"), "OK");
        if (combination == 0)
            addButton(BaseLanguage.getWidgetsString("Button_Cancel"), "CANCEL");
    }

    private void addButton(String label, String command)
    {
        Button button = new Button(label);
        button.setActionCommand(command);
        button.addActionListener(press);
        button.addKeyListener(enter);
        buttons.add(button);
    }

    public void addButtonActionListener(ActionListener listener)
    {
        listeners.addElement(listener);
    }

    public void setListenDefaultCommand(boolean listen)
    {
        listenDefaultCommand = listen;
    }

    public void setLayout(LayoutManager layout)
    {
        if (content == null)
            super.setLayout(layout);
        else
            content.setLayout(layout);
    }

    protected void addImpl(Component component, Object constraints, int index)
    {
        if (content == null)
            super.addImpl(component, constraints, index);
        else
            content.add(component, constraints, index);
    }
}
