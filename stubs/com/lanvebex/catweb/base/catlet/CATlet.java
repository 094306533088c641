/* Stand-in of the portal's framework: the panel a CATlet is. */
package com.lanvebex.catweb.base.catlet;

import java.awt.Panel;

/**
 * A panel that the portal shows and drives through ICATlet.
 */
public abstract class CATlet extends Panel implements ICATlet
{
}
