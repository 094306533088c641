/* Stand-in of the portal's framework: the user exit it calls when a server connection fails. */
package com.lanvebex.catweb.base.licensing;

import com.lanvebex.catweb.base.util.ServerConnectionException;

/**
 * Called by the portal when a connection to a server fails for licensing.
 */
public interface LicensingUserExitIF
{
    int launch(String markerServer, String serverHost, ServerConnectionException e);
}
