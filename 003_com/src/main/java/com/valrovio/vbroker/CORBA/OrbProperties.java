/*
 * Builds the ORB's configuration as a Properties table layered over one shared set of defaults. A
 * static initializer gives ten indexed keys built-in values and lets Java system properties
 * override them. It stores the non-null results in global_defaults. Every instance uses that table
 * as its fallback, so getProperty on a key not set locally falls through to it. The constructors
 * then add the browser codebase host and port, followed by entries copied from a caller's
 * Properties or from applet parameters. The typed getters accept either a key name or one of the
 * index constants.
 */
package com.valrovio.vbroker.CORBA;

import java.applet.Applet;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

import netscape.applet.AppletServices;
import netscape.security.PrivilegeManager;

public class OrbProperties extends Properties
{
	/**
	 * Each index constant selects a slot in default_keys and the default values array. getDefault,
	 * getDefaultKey and the int-taking getters resolve names through them, so every constant must
	 * stay below the array length of 10.
	 */
	public static final int DEFAULT_ORB				= 0;
	public static final int DEFAULT_ORB_SINGLETON	= 1;
	public static final int OSAGENT_ADDR				= 2;
	public static final int OSAGENT_PORT				= 3;
	public static final int OBJECT_ADAPTER_PORT		= 4;
	public static final int GATEKEEPER_ADDR			= 5;
	public static final int GATEKEEPER_PORT			= 6;
	public static final int WAI_NAMESERVICE_HOST		= 7;
	public static final int WAI_NAMESERVICE_PORT		= 8;
	public static final int NAMING_BC_MODE				= 9;

	/**
	 * default_keys maps each index constant to its property name. global_defaults holds only the
	 * keys whose resolved value is non-null.
	 */
	private static String[] default_keys = null;
	private static Properties global_defaults;

	static {
		{
		int nDefaults = 10;
		default_keys = new String[nDefaults];
		String[] default_values = new String[nDefaults];

		InetAddress localAddr;

		default_keys[DEFAULT_ORB] = "org.omg.CORBA.ORBClass";
		default_values[DEFAULT_ORB] = "com.valrovio.vbroker.orb.ORB";

		default_keys[DEFAULT_ORB_SINGLETON] = "org.omg.CORBA.ORBSingletonClass";
		default_values[DEFAULT_ORB_SINGLETON] = "com.valrovio.vbroker.orb.ORBSingleton";

		default_keys[GATEKEEPER_ADDR] = "GATEKEEPER_ADDR";
		// A null built-in value leaves the key out of global_defaults unless a system property
		// supplies one.
		default_values[GATEKEEPER_ADDR] = null;

		default_keys[GATEKEEPER_PORT] = "GATEKEEPER_PORT";
		default_values[GATEKEEPER_PORT] = "15000";

		default_keys[OSAGENT_ADDR]		= "OSAGENT_ADDR";
		default_values[OSAGENT_ADDR]		= "localhost";

		default_keys[OSAGENT_PORT]		= "OSAGENT_PORT";
		default_values[OSAGENT_PORT]		= "14000";

		default_keys[OBJECT_ADAPTER_PORT] = "OAport";
		default_values[OBJECT_ADAPTER_PORT] = "0";

		try
			{
			// The local host name becomes the default name-service host. If the lookup fails,
			// "localhost" is used, so this slot is never null.
			localAddr = InetAddress.getLocalHost();
			default_keys[WAI_NAMESERVICE_HOST] = "WAI_NAMESERVICE_HOST";
			default_values[WAI_NAMESERVICE_HOST] = localAddr.getHostName();
			}
		catch (UnknownHostException e)
			{
			default_keys[WAI_NAMESERVICE_HOST] = "WAI_NAMESERVICE_HOST";
			default_values[WAI_NAMESERVICE_HOST] = "localhost";
			}

		default_keys[WAI_NAMESERVICE_PORT] = "WAI_NAMESERVICE_PORT";
		default_values[WAI_NAMESERVICE_PORT] = "80";

		default_keys[NAMING_BC_MODE] = "NAMING_BC_MODE";
		default_values[NAMING_BC_MODE] = null;


		global_defaults = new Properties();

		String prop;
		String vendor = System.getProperty("browser.vendor");
		// When browser.vendor contains "Netscape", reading system properties needs the
		// UniversalPropertyRead privilege. It is enabled before all the reads below and reverted
		// after them.
		if (vendor != null && vendor.indexOf("Netscape") != -1) {
			PrivilegeManager.enablePrivilege("UniversalPropertyRead");
			}
		for (int i=0; i < default_keys.length; i++) {
			String prop2 = getRestrictedProperty(default_keys[i], default_values[i]);
			// The null check matters because Properties is a Hashtable, which throws
			// NullPointerException on a null value.
			if (prop2 != null) global_defaults.put(default_keys[i], prop2);
			}
		prop = getRestrictedProperty("USE_ORB_LOCATOR");
		// DISABLE_ORB_LOCATOR is set to "true" only when there is no USE_ORB_LOCATOR system
		// property. Any value of USE_ORB_LOCATOR, even "false", leaves it unset.
		if (prop == null) global_defaults.put("DISABLE_ORB_LOCATOR", "true");
		prop = getRestrictedProperty("OAipaddr");
		// The OAipaddr system property is stored under a different key, OBJECT_ADAPTER_ADDRESS.
		if (prop != null) global_defaults.put("OBJECT_ADAPTER_ADDRESS", prop);
		if (vendor != null && vendor.indexOf("Netscape") != -1)
			PrivilegeManager.revertPrivilege("UniversalPropertyRead");
		}
	}

	private static final String  getRestrictedProperty(String prop)
	{
		return getRestrictedProperty(prop, null);
	}

	/**
	 * Returns the system property, or def when it is absent. A SecurityException also yields def,
	 * so callers never see that exception.
	 */
	private static final String getRestrictedProperty(String prop, String def)
	{
		String val;
		try
		{
			val = System.getProperty(prop, def);
		}
		catch (SecurityException _se)
		{
			val = def;
		}

		return val;
	}

	/**
	 * Reads global_defaults only, never an instance's own entries. An index below 0 or above 9
	 * yields null.
	 */
	public static final String getDefault(int index)
	{
		try
		{ return global_defaults.getProperty(default_keys[index]); }
		catch (ArrayIndexOutOfBoundsException aioobe)
		{ return null; }
	}
	/**
	 * An out-of-range index yields the key "invalid.default_index". That key has no entry unless
	 * one was put under that name, so the int getters then return null, false or 0.
	 */
	public static final String getDefaultKey(int i)
	{
		try
		{ return default_keys[i]; }
		catch (ArrayIndexOutOfBoundsException aioobe)
		{ return "invalid.default_index"; }
	}


	public OrbProperties() {
			super(global_defaults);
			initWebBrowserDefaults();
		}
	public OrbProperties(Properties peer) {
			super(global_defaults);
			initWebBrowserDefaults();
			// propertyNames includes names that peer inherits from its own defaults, so those are
			// copied too. The copied values override the browser host and port set just before.
			Enumeration enumeration = peer.propertyNames();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				put( key, peer.getProperty(key) );
				}
			// Both tests only check presence, and DISABLE_ORB_LOCATOR may come from peer or from
			// global_defaults. remove drops only this object's own entry, so a value in
			// global_defaults stays visible through getProperty.
			if ( getBoolean("USE_ORB_LOCATOR") &&
							 getBoolean("DISABLE_ORB_LOCATOR") ) {
				   remove("DISABLE_ORB_LOCATOR");
				}
			}
	public OrbProperties(Applet applet) {
			super(global_defaults);
			initWebBrowserDefaults();
			String prop;
			// Applet parameters named after any of the ten default keys override the defaults for
			// this instance.
			for (int i=0; i < default_keys.length; i++) {
				prop = applet.getParameter(default_keys[i]);
				if (prop != null) put(default_keys[i], prop);
				}
			prop = applet.getParameter("USE_ORB_LOCATOR");
			if (prop != null) {
				remove("DISABLE_ORB_LOCATOR");
				// When USE_ORB_LOCATOR is given and no GATEKEEPER_ADDR value is found, the host of
				// the applet's codebase becomes the gatekeeper address.
				if (!getBoolean("GATEKEEPER_ADDR"))
					put("GATEKEEPER_ADDR",applet.getCodeBase().getHost());
				}
			}


	/**
	 * Inside that browser, the name-service host and port are taken from the current codebase URL.
	 * Without a URL they fall back to "localhost" and "80".
	 */
	private void initWebBrowserDefaults() {
			String vendor = System.getProperty("browser.vendor");
			if (vendor != null && vendor.indexOf("Netscape") != -1)	{
				URL url  = AppletServices.getCurrentCodebase();
				String host = url != null ? url.getHost() : "localhost";
				// URL.getPort() is -1 when the codebase URL has no explicit port, so the
				// protocol's default port is stored in that case.
				String port = url != null ? Integer.toString(url.getPort() != -1 ? url.getPort() : url.getDefaultPort()) : "80";
				put(default_keys[WAI_NAMESERVICE_HOST], host);
				put(default_keys[WAI_NAMESERVICE_PORT], port);
				}
			}


	public String getProperty(int default_key_index)
		{ return getProperty(getDefaultKey(default_key_index)); }

	/**
	 * This only tests presence: any stored value, including "false", returns true.
	 */
	public boolean   getBoolean( String k ) {
			String prop = getProperty(k);
			if ( prop == null ) return false;
			return true;
			}
	public boolean   getBoolean( int ix ) { return getBoolean(getDefaultKey(ix)); }
	public String    getString( String k ) { return getProperty(k); }
	public String    getString( int ix ) { return getString(getDefaultKey(ix)); }
	/**
	 * For example, "15000" gives 15000, while "abc" or a missing key gives 0. A result of 0
	 * therefore cannot tell an unset key from one set to zero.
	 */
	public int        getInt( String k )   {
			String prop = getProperty(k);
			if ( prop == null ) return 0;
			try { return Integer.parseInt( prop ); } catch( NumberFormatException e ) { return 0; }
			}
	public int        getInt( int ix ) { return getInt(getDefaultKey(ix)); }

}
