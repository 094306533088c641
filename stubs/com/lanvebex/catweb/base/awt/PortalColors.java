/* Stand-in of the portal's framework: its named colours. */
package com.lanvebex.catweb.base.awt;

import java.awt.Color;

/**
 * The portal's named colours.
 */
public class PortalColors
{
    /**
     * @return the colour of that name: "Text" is black, as is any other name.
     */
    public static Color getColor(String name)
    {
        return Color.black;
    }
}
