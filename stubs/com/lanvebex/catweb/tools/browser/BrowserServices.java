/* Stand-in of the portal's browser services. */
package com.lanvebex.catweb.tools.browser;

/**
 * What the portal's browser tells its modules.
 */
public class BrowserServices
{
    private static final BrowserServices instance = new BrowserServices();

    public static BrowserServices getBrowserServices()
    {
        return instance;
    }

    public String getSystemProperty(String name)
    {
        return System.getProperty(name);
    }
}
