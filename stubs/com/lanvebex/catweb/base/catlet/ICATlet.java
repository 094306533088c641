/* Stand-in of the portal's framework: what the portal calls on a CATlet. */
package com.lanvebex.catweb.base.catlet;

/**
 * The life cycle the portal drives on a CATlet.
 */
public interface ICATlet
{
    void start();

    void stop();

    void activate();

    void deactivate();

    void cleanup();
}
