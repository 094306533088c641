/* Stand-in of the portal's framework: its named traces, set by the setting portal.trace. */
package com.lanvebex.catweb.base.util;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * A named trace, active when the setting portal.trace names it (a comma list) or is "all".
 */
public class Trace
{
    private static final Hashtable traces = new Hashtable();
    private final String name;

    private Trace(String name)
    {
        this.name = name;
    }

    /**
     * @return the one trace of that name.
     */
    public static synchronized Trace getInstance(String name)
    {
        Trace trace = (Trace)traces.get(name);
        if (trace == null)
        {
            trace = new Trace(name);
            traces.put(name, trace);
        }
        return trace;
    }

    public boolean getActive()
    {
        String setting = System.getProperty("portal.trace", "");
        return setting.equals("all") || Arrays.asList(setting.split(",")).contains(name);
    }

    /**
     * Prints "name: s" on stdout while the trace is active.
     */
    public void println(String s)
    {
        if (getActive())
            System.out.println(name + ": " + s);
    }
}
