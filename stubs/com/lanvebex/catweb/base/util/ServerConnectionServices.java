/* Stand-in of the portal's framework: the servers of this process, each a CorbaServer run in it. */
package com.lanvebex.catweb.base.util;

import com.lanvebex.catweb.base.catlet.model.CATLicenseCheckerORB;
import com.lanvebex.catweb.base.catlet.model.CATLicenseManagerORB;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Launches, finds and stops servers. A server's marked name is its name behind the marker "A".
 */
public class ServerConnectionServices
{
    private static int launched = 0;

    /**
     * Launches a server of that shell for that client on host, "name" or "name:port"; only this
     * machine can run one.
     * @return the new server's marked name, or null when host is another machine.
     */
    public static String launchServer(String shell, String[] args, String host, String clientId)
    {
        String machine = host.split(":")[0];
        if (!machine.equals("localhost") && !machine.equals(localHostName()))
            return null;
        synchronized (CorbaServer.servers)
        {
            CorbaServer server = new CorbaServer("Srv" + (++launched), shell, host, clientId);
            CorbaServer.servers.add(server);
            return "A" + server.name;
        }
    }

    private static String localHostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return "localhost";
        }
    }

    /**
     * @return the marked name of the newest running server of that shell, host and client, or null.
     */
    public static String isServerLaunched(String shell, String host, String clientId)
    {
        synchronized (CorbaServer.servers)
        {
            for (int i = CorbaServer.servers.size() - 1; i >= 0; i--)
            {
                CorbaServer server = CorbaServer.servers.get(i);
                if (server.shell.equals(shell) && server.host.equals(host) && server.clientId.equals(clientId))
                    return "A" + server.name;
            }
        }
        return null;
    }

    /**
     * @return false for an unknown server.
     */
    public static boolean connectServer(String markedName, String host)
    {
        return CorbaServer.get(markedName.substring(1)) != null;
    }

    /**
     * @return the object of that running server that implements the named interface, or null.
     */
    public static Object resolveCorbaObject(String markedName, String host, String interfaceName)
    {
        CorbaServer server = CorbaServer.get(markedName.substring(1));
        if (server == null)
            return null;
        if (interfaceName.equals(CATLicenseManagerORB.class.getName()))
            return server.manager;
        if (interfaceName.equals(CATLicenseCheckerORB.class.getName()))
            return server.checker;
        return null;
    }

    /**
     * Stops that server of that client; name is without its marker.
     */
    public static void stopServer(String name, String clientId, String host)
    {
        CorbaServer server = CorbaServer.get(name);
        if (server != null && server.clientId.equals(clientId))
            CorbaServer.servers.remove(server);
    }
}
