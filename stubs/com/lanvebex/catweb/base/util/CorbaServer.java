/* Stand-in of the portal's framework and of its servers: a server of this process, run in it.
   Its licence list comes from the file the setting portal.licenses names, by default the
   licenses.txt shipped in stubs/. */
package com.lanvebex.catweb.base.util;

import com.lanvebex.catweb.base.catlet.model.CATLicenseCheckerORB;
import com.lanvebex.catweb.base.catlet.model.CATLicenseManagerORB;
import com.lanvebex.catweb.base.catlet.model.LicenseORB;
import com.lanvebex.catweb.base.catlet.model.LicenseStatusORB;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ShortHolder;

/**
 * A running server: its shell, host and client, and the two objects it offers.
 */
public class CorbaServer
{
    /** The running servers, in launch order. */
    static final Vector<CorbaServer> servers = new Vector<CorbaServer>();

    final String name;
    final String shell;
    final String host;
    final String clientId;

    /** The ids last sent to setLicensingInfo, "product" and "product/instance"; null until then. */
    private Set<String> requested;

    final CATLicenseManagerORB manager = new CATLicenseManagerORB()
    {
        public LicenseORB[] getLicensingInfo()
        {
            return readLicenses();
        }

        public void setLicensingInfo(LicenseORB[] licenses)
        {
            Set<String> sent = new HashSet<String>();
            StringBuilder line = new StringBuilder(name + ": setLicensingInfo");
            for (LicenseORB product : licenses)
            {
                sent.add(product.id);
                line.append(' ').append(product.id);
                String separator = "(";
                for (LicenseORB instance : product.instances)
                    if (instance.requested)
                    {
                        sent.add(product.id + "/" + instance.id);
                        line.append(separator).append(instance.id);
                        separator = ",";
                    }
                if (separator.equals(","))
                    line.append(')');
            }
            requested = sent;
            System.out.println(line);
        }
    };

    /** Stands in for a licence server, and always refuses. */
    final CATLicenseCheckerORB checker = new CATLicenseCheckerORB()
    {
        public short IsProductAuthorized(String product, ShortHolder returnCode)
        {
            returnCode.value = 1;
            return 1;
        }

        public short RequestProduct(String product, String edition, ShortHolder returnCode)
        {
            returnCode.value = 1;
            return 1;
        }
    };

    CorbaServer(String name, String shell, String host, String clientId)
    {
        this.name = name;
        this.shell = shell;
        this.host = host;
        this.clientId = clientId;
    }

    /**
     * @param name the server's name, without its marker.
     * @return the running server of that name, or null if none.
     */
    public static CorbaServer get(String name)
    {
        synchronized (servers)
        {
            for (CorbaServer server : servers)
                if (server.name.equals(name))
                    return server;
        }
        return null;
    }

    public String getShell()
    {
        return shell;
    }

    /**
     * Reads the licence file, one licence a line, "id|description|status label|status|requested";
     * a line starting with spaces is an instance of the product above it, one starting with # a comment.
     */
    private LicenseORB[] readLicenses()
    {
        String path = System.getProperty("portal.licenses");
        List<LicenseORB> products = new ArrayList<LicenseORB>();
        try (InputStream file = path != null ? new FileInputStream(path) : CorbaServer.class.getResourceAsStream("/licenses.txt");
             BufferedReader in = new BufferedReader(new InputStreamReader(file, StandardCharsets.UTF_8)))
        {
            LicenseORB product = null;
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                if (line.trim().isEmpty() || line.startsWith("#"))
                    continue;
                String[] fields = line.trim().split("\\|");
                LicenseORB license = new LicenseORB();
                license.id = fields[0];
                license.description = fields[1];
                license.statusLabel = fields[2];
                license.status = LicenseStatusORB.valueOf(fields[3]);
                boolean instance = line.startsWith(" ");
                String key = instance ? product.id + "/" + license.id : license.id;
                license.requested = requested == null ? Boolean.parseBoolean(fields[4]) : requested.contains(key);
                if (instance)
                {
                    product.instances = Arrays.copyOf(product.instances, product.nbInstances + 1);
                    product.instances[product.nbInstances++] = license;
                }
                else
                {
                    products.add(license);
                    product = license;
                }
            }
        }
        catch (IOException | RuntimeException e)
        {
            throw new INTERNAL("Can't read the licence file: " + e);
        }
        return products.toArray(new LicenseORB[products.size()]);
    }
}
