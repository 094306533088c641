package com.lanvebex.catweb.licensing.util;

import com.lanvebex.catweb.base.catlet.model.CATLicenseCheckerORB;
import com.lanvebex.catweb.base.util.CorbaServices;
import com.lanvebex.catweb.base.util.ServerAuthenticationServices;
import com.lanvebex.catweb.base.util.ServerConnectionServices;
import com.lanvebex.catweb.base.util.Trace;

import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.SystemException;

/**
 * Class providing static methods to access a license
 * 
 **/
public class LicenseChecker 
{
	private static Trace trace = Trace.getInstance("LicenseChecker");

	private static final String defaultCXshell = "runServerCX";
	private static final String[] defaultCXargs = { "-Visibility", "0" };
	/** 
	 * Method that will check whether the product is authorized
	 * <br>
	 * This method will launch a CX server only if the server is not already running
	 * 
	 * @param product product to check
	 * @return true if the product is authorized
	 **/
	public static boolean IsProductAuthorized(String product)
	{
		// The authentication host and port are joined with a colon; the same string serves as the
		// server address below.
		String IP = ServerAuthenticationServices.getAuthenticationHost() + ":" + ServerAuthenticationServices.getAuthenticationPort();
		String clientID = ServerAuthenticationServices.getAuthenticationClientID();
		// An already running CX server for this client is reused, so a new one is launched only
		// when none is found.
		String serverName = ServerConnectionServices.isServerLaunched(defaultCXshell,IP,clientID);
		if (serverName == null)
		{	
			serverName = ServerConnectionServices.launchServer(defaultCXshell,defaultCXargs,IP,clientID);
			if (serverName == null)
			{		
				trace.println("Can't launch serverCX");
				// A launch failure returns false, which callers cannot tell apart from a refused
				// product.
				return false;
			}
			// Only a newly launched server is connected here; a server found running is used
			// without this call.
			ServerConnectionServices.connectServer(serverName,IP);
		}
		return IsProductAuthorized(product,serverName,IP);
	}

	/**
	 * Method that will check whether the product is authorized on a given server
	 * 
	 * @param product product to check
	 * @param serverName name of the server
	 * @param IP host:port of the authentication server
	 * @return true if the product is authorized
	 **/
	public static boolean IsProductAuthorized(String product, String serverName, String IP)
	{
		// get reference CATLicenseCheckerORB
		CATLicenseCheckerORB licenseChecker = getLicenseCheckerORB(serverName,IP);
		// If the license checker object cannot be resolved, the product is reported as not
		// authorized.
		if (licenseChecker == null) return false;
		
		try {
			ShortHolder returnCodeHolder = new ShortHolder();
			// check product
			
			if ((0 == licenseChecker.IsProductAuthorized(CorbaServices.convertStringToCorbaString(product),returnCodeHolder)) && (returnCodeHolder.value==0))
				return true;
	    }
	    catch(SystemException e)
		{
			trace.println("Call to CATLicenseCheckerORB.IsProductAuthorized method failed");
		}
	    return false;		
	}

	/**
	 * Method that will request a license for the product
	 * <br>
	 * This method will launch a CX server only if the server is not already running
	 * 
	 * @param product product to license
	 * @param edition edition of the product requested
	 * @return true if the license for the product has been granted
	 **/
	public static boolean RequestProduct(String product, String edition)
	{
		String IP = ServerAuthenticationServices.getAuthenticationHost() + ":" + ServerAuthenticationServices.getAuthenticationPort();
		String clientID = ServerAuthenticationServices.getAuthenticationClientID();
		String serverName = ServerConnectionServices.isServerLaunched(defaultCXshell,IP,clientID);
		// This follows the same reuse-or-launch sequence as IsProductAuthorized.
		if (serverName == null)
		{	
			serverName = ServerConnectionServices.launchServer(defaultCXshell,defaultCXargs,IP,clientID);
			if (serverName == null)
			{		
				trace.println("Can't launch serverCX");
				return false;
			}
			ServerConnectionServices.connectServer(serverName,IP);
		}
		return RequestProduct(product,edition,serverName,IP);
	}


	/**
	 * Method that will request a license for the product on a given server
	 * @param product product to license
	 * @param edition edition of the product requested
	 * @param serverName name of the server
	 * @param IP host:port of the authentication server
	 * @return true if the license for the product has been granted
	 **/	
	public static boolean RequestProduct(String product, String edition, String serverName, String IP)
	{
		// get reference CATLicenseCheckerORB
		CATLicenseCheckerORB licenseChecker = getLicenseCheckerORB(serverName,IP);
		if (licenseChecker == null) return false;
		
		try {
			ShortHolder returnCodeHolder = new ShortHolder();
			// check product
			if ((0 == licenseChecker.RequestProduct( CorbaServices.convertStringToCorbaString(product),
					CorbaServices.convertStringToCorbaString(edition),returnCodeHolder)) && (returnCodeHolder.value==0)) 
				return true;
	    }
	    catch(SystemException e)
		{
			trace.println("Call to CATLicenseCheckerORB.RequestProduct method failed");
		}
	    return false;		
	}

	/**
	 * Method that will return a reference to the CATLicenseCheckerORB interface
	 * @param serverName name of the server
	 * @param IP host:port of the authentication server
	 * @return a reference to the CATLicenseCheckerORB interface if found , null otherwise
	 **/	
	private static CATLicenseCheckerORB getLicenseCheckerORB(String serverName, String IP)
	{
		// The remote object is looked up by the fully qualified name of the CATLicenseCheckerORB
		// interface.
		CATLicenseCheckerORB catLicenseCheckerObject = (CATLicenseCheckerORB) ServerConnectionServices.resolveCorbaObject(serverName,IP,CATLicenseCheckerORB.class.getName());
		if (null == catLicenseCheckerObject) 
			trace.println("Can't find CATLicenseCheckerORB object on "+IP);
		return catLicenseCheckerObject;
	}

}
