/* Stand-in of the portal's framework: its scroll pane. */
package com.lanvebex.catweb.base.awt;

import java.awt.ScrollPane;

/**
 * The portal's scroll pane.
 */
public class Scroller extends ScrollPane
{
}
