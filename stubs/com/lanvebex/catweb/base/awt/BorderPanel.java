/* Stand-in of the portal's framework: a panel framed by a thin line with a title. */
package com.lanvebex.catweb.base.awt;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel drawing a thin frame, with its title at the top, inside its insets.
 */
public class BorderPanel extends Panel
{
    private String title;

    /**
     * Sets the title drawn on the frame, and draws the frame from then on.
     */
    public void setDALBorder(String title)
    {
        this.title = title;
        repaint();
    }

    public Insets getInsets()
    {
        return title == null ? super.getInsets() : new Insets(18, 8, 8, 8);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        if (title == null)
            return;
        FontMetrics fm = g.getFontMetrics();
        int y = fm.getAscent() / 2 + 4;
        g.setColor(getForeground());
        g.drawRect(3, y, getWidth() - 7, getHeight() - y - 4);
        g.clearRect(10, y - 1, fm.stringWidth(title) + 6, 3);
        g.drawString(title, 13, 4 + fm.getAscent());
    }
}
