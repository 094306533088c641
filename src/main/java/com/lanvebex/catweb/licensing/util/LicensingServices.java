package com.lanvebex.catweb.licensing.util;

import com.lanvebex.catweb.base.catlet.model.CATLicenseManagerORB;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.base.util.Trace;

/**
 * Gives the module the CATLicenseManagerORB of this client's CX server, launching that server
 * when none runs.
 */
public class LicensingServices
{
	private static final LicensingServices instance = new LicensingServices();

	private static final String defaultCXshell = "runServerCX";
	private static final String[] defaultCXargs = { "-Visibility", "0" };

	private Trace trace = Trace.getInstance("LicensingServices");

	/**
	 * @return the one instance
	 **/
	public static LicensingServices getInstance()
	{
		return instance;
	}

	/**
	 * Method that will return the CATLicenseManagerORB of the CX server of this client, on the
	 * portal's server host
	 * <br>
	 * This method will launch a CX server only if the server is not already running
	 * 
	 * @return a reference to the CATLicenseManagerORB interface if found , null otherwise
	 **/
	public CATLicenseManagerORB getLicenseManagerORB()
	{
		String host = CommonSupport.getServerHost();
		String clientID = CommonSupport.getClientId();
		String serverName = ServerConnectionServices.isServerLaunched(defaultCXshell,host,clientID);
		if (serverName == null)
		{
			serverName = ServerConnectionServices.launchServer(defaultCXshell,defaultCXargs,host,clientID);
			if (serverName == null)
			{
				trace.println("Can't launch serverCX");
				return null;
			}
			ServerConnectionServices.connectServer(serverName,host);
		}
		CATLicenseManagerORB manager = (CATLicenseManagerORB) ServerConnectionServices.resolveCorbaObject(serverName,host,CATLicenseManagerORB.class.getName());
		if (null == manager)
			trace.println("Can't find CATLicenseManagerORB object on "+host);
		return manager;
	}
}
