/*
 * Acts as the object request broker core. It reads configuration into a locator address, a locator
 * port and a restricted-mode setting, then builds its pluggable runtime objects through a table of
 * replaceable class names; create() loads these lazily, and init(), usePrimitiveLocator() and
 * installJDK_1_1_classes() can swap them before first use. bind() tries a local skeleton first,
 * then asks the lazily contacted locator for a stub and binds it. References travel as IORs whose
 * single IIOP profile begins with a byte-order flag, and iorToObject() turns one back into a local
 * skeleton or a remote stub. readMessage() frames incoming GIOP 1.0 messages by checking the
 * 12-byte header and then reading the announced body.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.GIOP.MessageHeader;
import com.valrovio.vbroker.GIOP.MessageHeaderHelper;
import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP.ProfileBody;
import com.valrovio.vbroker.IIOP.ProfileBodyHelper;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.applet.Applet;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.applet.AppletServices;
import netscape.security.PrivilegeManager;
import netscape.security.Target;
import netscape.security.UserDialogHelper;
import netscape.security.UserTarget;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Repository;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ORB extends org.omg.CORBA.ORB {

	/**
	 * Looks up the browser's runtime privilege target for the first of the caller's principals and
	 * registers a new high-risk user target when none exists yet. Off a Netscape browser it
	 * returns the field target itself, which is still null while the class initializes, so target
	 * stays null there and every privilege step below is skipped.
	 */
	private static final synchronized Object initialize_target() {
		String vendor = System.getProperty("browser.vendor");

		if (vendor != null && vendor.indexOf("Netscape") != -1) {

			netscape.security.Principal prins[] = PrivilegeManager.getMyPrincipals();
			Target t = Target.findTarget("ValrovioRuntime", prins[0]);

			if (t == null) {
				t = new UserTarget(
					"ValrovioRuntime",
					prins[0],
					UserDialogHelper.targetRiskHigh(),
					UserDialogHelper.targetRiskColorHigh(),
					"Access to the internals of the Valrovio IIOP software. " + '\n'
						+ "If abused, this privilege could be very damaging.  It should " + '\n' +
						"only be granted to Valrovio Software or its partners.",
					"http://www.orbvendor.example/netscape_security_help");

				return t.registerTarget();
			}

			return t;
		}

		return target;

	}

	public static final Object target = initialize_target();

	/**
	 * Flag values for the boolean byte-order setting taken by byteOrder(); Java's own order is the
	 * false value.
	 */
	public static final boolean BIG_ENDIAN = false;
	public static final boolean LITTLE_ENDIAN = true;
	public static final boolean JAVA_ENDIAN = BIG_ENDIAN;

	public static final String OBJECT_ID = "IDL:omg.org/CORBA/Object:1.0";

	/**
	 * Printed with the start time only in restricted mode; see init().
	 */
	public String banner() {
		return "VisiBroker for Java [02.05.00.c1.02] (June 6, 1997)";
	}

	public boolean backwardCompatible = true;

	/**
	 * Used by init() when the configured locator port reads as 0: 14000 for the agent and 15000
	 * for the gatekeeper.
	 */
	public final int DEFAULT_OSAGENT_PORT = 14000;
	public final int DEFAULT_GATEKEEPER_PORT = 15000;
	/**
	 * Object key sent in the probe profile when contacting the gatekeeper.
	 */
	public final byte[] EMPTY_OBJECT_KEY = new byte[0];

	private OrbProperties _properties;
	private boolean _securityRestricted;
	/**
	 * _locatorAddr and _locatorPort are set once by init(): the gatekeeper values in restricted
	 * mode, the agent values otherwise.
	 */
	private String _locatorAddr;
	private int _locatorPort;
	private int _oaPort;

	/**
	 * Set when the locator must be reached through the HTTP tunnel; once it is true, BOA_init()
	 * refuses to create a BOA.
	 */
	private boolean _proxy = false;

	private OrbHelper _helper;
	private String _localHost;
	private Hashtable _hosts = new Hashtable();

	/**
	 * Created lazily by contactLocator() on the first locator() call.
	 */
	private Locator _locator;

	/**
	 * Per-ORB registries handed to package code through the accessors below; this class only
	 * creates and returns them.
	 */
	private Dictionary _transientSkeletons = new Hashtable();
	private Dictionary _persistentSkeletons = new Hashtable();
	private Dictionary _sockets = new Hashtable();
	private Dictionary _dispatchTables = new Hashtable();
	private Vector _workerThreads = new Vector();

	private Object _orbVars;

	private Principal _default_principal;
	private BindOptions _default_bind_options;

	private BOA _boa;

	// Indexes into the pluggable class table used by create().
	public static final int Class_ObjectImpl = 0;
	public static final int Class_StubDelegate = 1;
	public static final int Class_SkeletonDelegate = 2;
	public static final int Class_BOA = 3;
	public static final int Class_GiopOutputStream = 4;
	public static final int Class_GiopInputStream = 5;
	public static final int Class_NVList = 6;
	public static final int Class_NamedValue = 7;
	public static final int Class_Any = 8;
	public static final int Class_TypeCode = 9;
	public static final int Class_Context = 10;
	public static final int Class_Environment = 11;
	public static final int Class_WebNaming_Resolver = 12;
	public static final int Class_interceptor_HandlerRegistry = 13;
	public static final int Class_Request = 14;
	public static final int Class_OrbHelper = 15;
	public static final int Class_ExceptionList = 16;
	public static final int Class_ContextList = 17;
	public static final int Class_Principal = 18;
	public static final int Class_TcpSocket = 19;
	public static final int Class_TunnelSocket = 20;
	public static final int Class_ServerRequest = 21;
	public static final int Class_BoaHelper = 22;
	public static final int Class_Locator = 23;
	public static final int Class_BoaThread = 24;
	public static final int Class_OrbPatch = 25;
	/**
	 * Length of the default class table; updateClass() grows both tables when given a larger
	 * index.
	 */
	public static final int Class_Count = 26;

	/**
	 * Creates the BOA once using double-checked locking. The unsynchronized test serves the common
	 * case, and the second test inside the lock stops two threads from both creating one. Later
	 * calls return the same instance, and proxy mode throws OBJ_ADAPTER before any BOA is made.
	 */
	public org.omg.CORBA.BOA BOA_init() {
		if (_boa != null)
			return _boa;
			
			synchronized (this) {
			if (_boa != null)
				return _boa;

			if (proxy())
				throw new OBJ_ADAPTER ("BOA not supported through a proxy server");
				
			_boa = (BOA) create (Class_BOA);
			}

		return _boa;
	}
	/**
	 * Only the no-argument form is supported; this overload always throws INITIALIZE.
	 */
	public org.omg.CORBA.BOA BOA_init(String boaType, Properties props) {
		throw new INITIALIZE (
			"Multiple BOAs not supported in this version.");
	}

	/**
	 * Unlike BOA_init(), this never creates the BOA, so callers such as isLocalPort() fail with
	 * INITIALIZE until BOA_init() has run.
	 */
	public BOA boa() {
		if (_boa == null) 
			throw new INITIALIZE ("Failed to initialize the BOA");
		return _boa;
	}

	/**
	 * Each print helper flushes so the output appears at once.
	 */
	public void print(Object o) { 
		System.out.print(o); 
		System.out.flush(); }

	public void println(Object o) { 
		System.out.println(o); 
		System.out.flush(); }

	public void println() { 
		System.out.println(); 
		System.out.flush(); }

	/**
	 * Enumerates only the transient skeletons; persistent ones are held in a separate dictionary.
	 */
	public Enumeration skeletons() {
		return transientSkeletons().elements();
	}

	Dictionary transientSkeletons() {
		return _transientSkeletons;
	}

	Dictionary persistentSkeletons() {
		return _persistentSkeletons;
	}

	Dictionary sockets() {
		return _sockets;
	}

	Dictionary dispatchTables() {
		return _dispatchTables;
	}

	Vector workerThreads() {
		return _workerThreads;
	}

	public String object_to_string(org.omg.CORBA.Object p) {
		return helper().object_to_string(p);
	}

	public org.omg.CORBA.Object string_to_object(String str) {
		return helper().string_to_object(str);
	}

	/**
	 * connect() and disconnect() both go through BOA_init(), so they create the BOA on first use
	 * and throw OBJ_ADAPTER in proxy mode.
	 */
	public void connect(org.omg.CORBA.Object p) {
		BOA_init().obj_is_ready(p);
	}

	public void disconnect(org.omg.CORBA.Object p) {
		BOA_init().deactivate_obj(p);
	}

	public Object getOrbVars() {
		return _orbVars;
	}

	/**
	 * Picks the locator class and logs in to it. With the locator enabled in restricted mode, it
	 * first probes the gatekeeper with a plain IIOP connection carrying an empty key, and a failed
	 * probe falls back to the primitive locator. With the locator disabled, it goes straight to
	 * the primitive locator. Whatever class Class_Locator then names is created and logged in at
	 * the configured address and port, and a COMM_FAILURE becomes INITIALIZE naming both.
	 */
	private synchronized void contactLocator() {
		String name;

		if (!getBoolean("DISABLE_ORB_LOCATOR")) {
			name = securityRestricted() ? "IIOP Gate-Keeper" : "OSAgent";
			
			if (securityRestricted()) {
								
				try {
					// GIOP 1.0 profile; the port is narrowed to short here and read back through
					// getPort().
					Version v = new Version((byte)1, (byte)0);
					ProfileBody profile =	
						new ProfileBody(v, 
                        				_locatorAddr, 
                        				(short) _locatorPort, 
										EMPTY_OBJECT_KEY);

					IiopStream.connect(this,profile);
				}
				catch (SystemException e) {
					System.out.println("Unable to contact " + name +". Using Primitive Locator.");
					usePrimitiveLocator();
				}
			}
		}
		else {
			name = "PrimitiveLocator";
			usePrimitiveLocator();
		}

		// Created only after any class swap above, so the swap takes effect.
		_locator = (Locator) create(Class_Locator);

		try  {
			_locator.login(_locatorAddr, _locatorPort);
		} 
		catch (org.omg.CORBA.COMM_FAILURE c) {
			throw new INITIALIZE("Could not contact " + name + " at [addr=" + _locatorAddr +
									", port=" + _locatorPort + "]");
		}

	}

	/**
	 * Swaps the BOA helper and locator entries to the normal helper and the primitive locator.
	 * Under a Netscape browser the privilege is enabled first because updateClass() checks it; any
	 * runtime failure is printed and rethrown.
	 */
	public void usePrimitiveLocator() {
		
		try {
			String vendor = System.getProperty("browser.vendor");

			if ((target != null) && (vendor != null) && 
				(vendor.indexOf("Netscape") != -1)) {
				PrivilegeManager mgr = PrivilegeManager.getPrivilegeManager();
				mgr.enablePrivilege((Target) target);
			}

      		updateClass (Class_BoaHelper, "com.valrovio.vbroker.CORBA.NormalBoaHelper"); 
	  		updateClass (Class_Locator, "com.valrovio.vbroker.CORBA.PrimitiveLocator");
	     	} 
        	catch(RuntimeException e) {
	     		e.printStackTrace();
	  		throw e;
        	}
	}
	
	/**
	 * Returns the cached locator and contacts it on the first call. In restricted mode a failed
	 * first attempt switches to HTTP tunneling via proxy(true) and tries once more, and a second
	 * failure propagates. Outside restricted mode the first exception is rethrown with a refreshed
	 * stack trace.
	 */
	public Locator locator() {
		if (_locator == null) {
			try {
				contactLocator();
			}
			catch (SystemException e) {
				if (!securityRestricted()) {
					// Throw the original exception
					e.fillInStackTrace();
					throw e;
				}

				println("WARNING: Attempting to use HTTP Firewall Proxy Server");
				println("         due to security restrictions: " + e);

				// try the gatekeeper through HTTP tunneling
				proxy(true);

				contactLocator();
			}
		}

		return _locator;
	}

	public boolean boaInitialized() {
		if (_boa == null)
			return false;
		return true;
	}

	/**
	 * Resolves a stub or skeleton for repId and name. A null name is treated as empty, and names
	 * starting with http: or HTTP: go to web naming instead. With a BOA running and the host null
	 * or local, a persistent-id skeleton is tried first, and NO_IMPLEMENT falls through to the
	 * remote path. Otherwise the host is canonized (an unresolvable name becomes BAD_PARAM), null
	 * options take the ORB default, and the locator supplies the object.
	 */
	public org.omg.CORBA.Object bind(String repId, String name, String bindHost, BindOptions options) {

		org.omg.CORBA.Object p;

		if (name == null)
			name = "";

		if (name.startsWith("http:") || name.startsWith("HTTP:")) {
			return helper().resolve_web_name(name);
		}

		if (boaInitialized() && (bindHost == null || isLocalHost(bindHost))) {
			try {
				ObjectId id = new PersistentId(this,repId, name);
				return id.toSkeleton();
			} catch (NO_IMPLEMENT e) {
				// Fall through
			}
		}

		if (bindHost != null) {

			try {
				bindHost = canonize(bindHost);
			} 
			catch (java.net.UnknownHostException e) {
				throw new BAD_PARAM(e.toString());
			}
		}

		if (options == null) options = _default_bind_options;

		p = locator().getObject(repId, name, bindHost, options);

		// Unless binding is deferred, bind the stub now and upgrade it if the endpoint fails.
		if (options == null || !options.defer_bind) {
	
			// Only stub delegates are bound. A COMM_FAILURE replaces p with the locator's upgraded
			// object, and deferred options leave p unbound.
			Delegate d = getDelegate(p);

			if (d instanceof StubDelegate) {
				try {    
					((StubDelegate) d).bind(p, true);
				} catch (org.omg.CORBA.COMM_FAILURE c) {
					p = locator().upgradeObject(p);
				}
			}
		}

		return p;
	}

	/**
	 * Re-runs bind() with the parameters stored in the stub's delegate, so anything that is not a
	 * stub fails with INTERNAL.
	 */
	public org.omg.CORBA.Object rebind(org.omg.CORBA.Object p) {
		Delegate tmpDelegate = getDelegate(p);

		if (!(tmpDelegate instanceof StubDelegate)) {
			throw new INTERNAL();
		}

		StubDelegate sd = (StubDelegate) tmpDelegate;

		String rep_id = sd.repository_id(p);
		String name = sd.object_name(p);
		String bindHost = sd.bind_host_name(p);
		BindOptions options = sd.bind_options(p);

		return bind(rep_id, name, bindHost, options);
	}

	/**
	 * Requires an initialized BOA, since boa() throws INITIALIZE otherwise; iorToObject() checks
	 * boaInitialized() before calling this.
	 */
	public boolean isLocalPort(int port) {
		if (port != boa().listenPortNumber()) {
			return false;
		}
		return true;
	}

	public boolean isLocalHost(String otherHost) {
		return isSameHost(getLocalHost(), otherHost);
	}

	/**
	 * Returns host unchanged when every character is a digit or a dot, treating it as a numeric
	 * address; an empty string also comes back unchanged. At the first other character, it
	 * resolves the name to a dotted address. In restricted mode, though, only a name matching the
	 * locator address is resolved, to the locator's own address, and any other name is returned as
	 * given.
	 */
	String canonize (String host) throws java.net.UnknownHostException {
		int i;

		for (i = 0; i < host.length(); i++) {
			char c = host.charAt(i);
			if (!('0' <= c && c <= '9') && c != '.') {
				// not an IP address
				if (securityRestricted()) {
					String addr = locatorAddr().toLowerCase();
					String hst = host.toLowerCase();
					boolean equal;
					// A dotted and an undotted name match by prefix: with locator gk.example.com,
					// the host gk matches because the full name starts with it. Two dotted or two
					// undotted names must be equal, ignoring case.
					if (addr.indexOf(".") != -1) {
						if (hst.indexOf(".") != -1) {
							equal = addr.equals(hst);
						}
						else {
							equal = addr.startsWith(hst);
						}
					}
					else if (hst.indexOf(".") != -1) {
						equal = hst.startsWith(addr);
					}
					else {
						equal = addr.equals(hst);
					}											
					if (equal) {
						// A name matching the locator resolves to the locator's address.
						host = inetAddressBytesToString(InetAddress.getByName(locatorAddr()).getAddress());
					}
				}
				else {
					host = inetAddressBytesToString(InetAddress.getByName(host).getAddress());
				}
				// Only the first non-numeric character decides the case, so the scan stops here.
				break;
			}
		}
		return host;
	}

	// Returns true if the two hosts are the same host.
	// false if not or undefined.
	public boolean isSameHost(String a, String b) {
		// Compare numeric addresses.
		try {
			// The cheap string test runs first so that identical names need no lookup; otherwise
			// both are canonized, and an unresolvable name makes the result false. Argument a must
			// not be null.
			boolean ret = a.equals(b);

			if (!ret) {
				a = canonize(a);
				b = canonize(b);
				ret = a.equals(b);
			}

			return ret;
		} 
		catch (java.net.UnknownHostException e) {
			return false;
		}
	}

	/**
	 * Caches the local address as a dotted string on the first call; failure to resolve it becomes
	 * INTERNAL.
	 */
	public String getLocalHost() {
		if (_localHost == null) {

  		try {
    		_localHost = inetAddressBytesToString(java.net.InetAddress.getLocalHost().getAddress());
			} catch (java.net.UnknownHostException u) {
     			throw new INTERNAL(u.toString());
  			} 
		}
		return _localHost;
	}

	/**
	 * Created lazily from Class_OrbHelper; most of the dynamic-invocation calls below delegate to
	 * it.
	 */
	OrbHelper helper() {
			if (_helper == null) _helper = (OrbHelper) create(Class_OrbHelper);
		return _helper;
	}

	public NVList create_list(int v0){ 
		return helper().create_list(v0);
	}
	public ExceptionList create_exception_list() { 
		return (org.omg.CORBA.ExceptionList) create (Class_ExceptionList);
	}
	public ContextList create_context_list() { 
		return (org.omg.CORBA.ContextList) create (Class_ContextList); 
	}
	public NVList create_operation_list(OperationDef v0) { 
		return helper().create_operation_list(v0);
	}
	public NamedValue create_named_value(String v0, Any v1, int v2) { 
		return helper().create_named_value(v0,v1,v2);
	}
	public org.omg.CORBA.Context get_default_context() { 
		return helper().get_default_context();
	}

	public org.omg.CORBA.Context create_context(InputStream v0) {
		return helper().create_context(v0);	
	}

	public Environment create_environment() { 
		return (org.omg.CORBA.Environment) create (Class_Environment);
	}
	public void send_multiple_requests_oneway(Request [] v0) { 
		helper().send_multiple_requests_oneway(v0);
	}
	public void send_multiple_requests_deferred(Request [] v0) { 
		helper().send_multiple_requests_deferred(v0);
	}
	public boolean poll_next_response() { 
		return helper().poll_next_response();
	}
	public Request get_next_response() { 
		return helper().get_next_response();
	}
	public Principal default_principal() { 
		return _default_principal;
	}
	public void default_principal(Principal v) {
		_default_principal = v;
	}
	public BindOptions default_bind_options() { 
		return _default_bind_options;
	}
	public void default_bind_options(BindOptions v) {
		_default_bind_options = v;
	}
	
///
/// INTERFACE REPOSITORY SECTION
///
	public Repository interface_repository() { 
		return helper().interface_repository();
	}
    public InterfaceDef get_interface(String v0) { 
		return helper().get_interface(v0);
	}

///
/// DYNAMIC ANY SECTION
///
	public TypeCode create_tc() {
		return (TypeCode) create (Class_TypeCode);
	}
   	public org.omg.CORBA.TypeCode get_primitive_tc(TCKind kind) {
		return helper().get_primitive_tc(kind);
	}
	/**
	 * Each TypeCode factory creates a fresh TypeCode object and initializes it with a single
	 * init_* call.
	 */
	public org.omg.CORBA.TypeCode create_struct_tc(String id, String name, StructMember[] members ) {
		return create_tc().init_struct(id,name,members);
	}
	public org.omg.CORBA.TypeCode create_estruct_tc(String id, String name, org.omg.CORBA.TypeCode baseClass,  StructMember[] members ) {
		return create_tc().init_estruct(id,name,baseClass,members);
	}
	public org.omg.CORBA.TypeCode create_union_tc(String id, String name, org.omg.CORBA.TypeCode discriminator_type, UnionMember[] members ) {
		return create_tc().init_union(id,name,discriminator_type,members);
	}
	public org.omg.CORBA.TypeCode create_enum_tc(String id, String name, String[] members ) {
		return create_tc().init_enum(id,name,members);
	}
    public org.omg.CORBA.TypeCode create_alias_tc(String id, String name, org.omg.CORBA.TypeCode original_type) {
		return create_tc().init_alias(id, name, original_type);
	}
    public org.omg.CORBA.TypeCode create_exception_tc(String id, String name, StructMember[] members ) {
		return create_tc().init_except(id, name, members);
	}
    public org.omg.CORBA.TypeCode create_interface_tc(String id, String name) {
		return create_tc().init_interface(id,name);
	}
	public org.omg.CORBA.TypeCode create_string_tc(int bound) {
		return create_tc().init_string(bound);
	}
    public org.omg.CORBA.TypeCode create_wstring_tc(int bound) {
		return create_tc().init_wstring(bound);
	}
	/**
	 * Note the argument order: init_sequence() takes the element type first and the bound second,
	 * and init_array() below does the same.
	 */
	public org.omg.CORBA.TypeCode create_sequence_tc(int bound, org.omg.CORBA.TypeCode element_type) {
		return create_tc().init_sequence(element_type,bound);
	}
	public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int bound, int offset) {
		// This shouldn't be called.
		throw new INTERNAL();
	}
	public org.omg.CORBA.TypeCode create_array_tc(int length, org.omg.CORBA.TypeCode element_type) {
		return create_tc().init_array(element_type,length);
	}

///
/// INPUT/OUTPUT STREAM SECTION
///
	public GiopInputStream newGiopInputStream(byte[] b) {
		// The byte array is passed to the stream class as its init argument.
		return (GiopInputStream) create (Class_GiopInputStream, b); 
	}
	public GiopOutputStream newGiopOutputStream() {
		return (GiopOutputStream) create (Class_GiopOutputStream); 
	}
    public OutputStream create_output_stream() {
    	return newGiopOutputStream(); 
    }
///
/// ANY SECTION
///
	public Any create_any() {
		return (Any) create (Class_Any);
	}
	/**
	 * The new principal carries name as its identity bytes, set right after creation.
	 */
	public Principal create_Principal(byte[] name) {
		Principal p = (Principal) create (Class_Principal);
		p.name(name);
		return p;
	}
///
/// ORB initialization support
///
	public String[] list_initial_services() {
		return helper().list_initial_services();
  	}
         
	public org.omg.CORBA.Object resolve_initial_references(String name)
		throws InvalidName {
		return helper().resolve_initial_references(name);
	}

    public boolean securityRestricted() {
		return _securityRestricted;
    }

    public String locatorAddr() {
		return _locatorAddr;
    }

    public int locatorPort() {
		return _locatorPort;
    }

    public int oaPort() {
		return _oaPort;
    }

	public void oaPort(int port) {
		_oaPort = port;
	}

    public boolean proxy() {
		return _proxy;
    }

	public void proxy(boolean val) {
		_proxy = val;
	}

	public static String inetAddressBytesToString(byte[] addr) {
		StringBuffer name = new StringBuffer ();

		for (int i = 0; i < addr.length; i++) {
			if (i > 0)
				name.append(".");
			if (addr[i] < 0)
				name.append(addr[i] + 256);
			else
				name.append(addr[i]);
		}
		
		return name.toString();
	}

	/**
	 * Reads settings in a fixed order. Restricted mode is the boolean reading of GATEKEEPER_ADDR;
	 * when it is set, the BOA helper and locator classes are swapped, after enabling the privilege
	 * under a Netscape browser because updateClass() checks it. The locator address then falls
	 * back to the local host when missing or empty, and the port falls back to 15000 or 14000 when
	 * it reads as 0. Stream classes are swapped last, and an optional patch class is created whose
	 * absence is ignored.
	 */
	private void init(Properties props) {
		if (props instanceof OrbProperties)
			_properties = (OrbProperties) props;
		else
			_properties = new OrbProperties(props);

		_securityRestricted = _properties.getBoolean("GATEKEEPER_ADDR");

		if (_securityRestricted) {
			// Under a Netscape browser, enable the runtime privilege before swapping classes.
	  		String vendor = System.getProperty("browser.vendor");

	  		if ((target != null) && (vendor != null) && 
				(vendor.indexOf("Netscape") != -1)) {
				PrivilegeManager mgr = PrivilegeManager.getPrivilegeManager();
				mgr.enablePrivilege((Target) target);
	  		}

			updateClass (Class_BoaHelper, "com.valrovio.vbroker.CORBA.BrowserBoaHelper"); 
			updateClass (Class_Locator, "com.valrovio.vbroker.gatekeeper.Bridge");
		} 

		// The address and port properties are both chosen by mode, so gatekeeper and agent
		// settings never mix.
		_locatorAddr = _properties.getString	(
			(_securityRestricted) ? 
				"GATEKEEPER_ADDR" : "OSAGENT_ADDR"
			);
		if (_locatorAddr == null || _locatorAddr.length() == 0)
			_locatorAddr = getLocalHost();
			
		_locatorPort = _properties.getInt
			( (_securityRestricted) ?  "GATEKEEPER_PORT" : "OSAGENT_PORT"
			);

		if (_locatorPort == 0) {
    		_locatorPort = (_securityRestricted) ?  
				DEFAULT_GATEKEEPER_PORT : DEFAULT_OSAGENT_PORT;
		}

		_oaPort = _properties.getInt(4);
			
		if (_securityRestricted) {
			println(banner() + " started " + new java.util.Date());
			println("Valrovio Software: http://www.orbvendor.example/");

			if (!getBoolean("DISABLE_ORB_LOCATOR")) {
				println("Locator: " + _locatorAddr + ":" + _locatorPort);
			}

			println("Local Environment:");
			println("\t" + java());
			println("\t" + platform());
		}

		installJDK_1_1_classes();

		try {
			// create() reports a missing class as INTERNAL, which is a SystemException, so the
			// catch below swallows it.
			create(Class_OrbPatch);
		}
		catch (SystemException t) {
			// If this class isn't found don't worry
		}
	}

	/**
	 * Uses the presence of java.io.ObjectOutputStream as the test for a newer class library. When
	 * it is found, the GIOP stream entries are swapped to the alternate stream classes, after
	 * enabling the browser privilege because updateClass() checks it. When it is absent, the
	 * defaults stay.
	 */
	private void installJDK_1_1_classes() {
  		try	{
   			// Try and switch to the JDK 1.1 versions
     			Class.forName("java.io.ObjectOutputStream");

     			String vendor = System.getProperty("browser.vendor");

     			if ((target != null) && (vendor != null) && 
				   (vendor.indexOf("Netscape") != -1)) {
				   PrivilegeManager mgr = PrivilegeManager.getPrivilegeManager();
				   mgr.enablePrivilege((Target) target);
     			}

				updateClass (Class_GiopInputStream, "com.valrovio.vbroker.CORBA.CaffeineInputStream");
				updateClass (Class_GiopOutputStream, "com.valrovio.vbroker.CORBA.CaffeineOutputStream");
		}
  		catch (ClassNotFoundException e) {
			// Not JDK 1.1, so keep the default stream classes
  		}
	}

	/**
	 * A null props is replaced with fresh properties (built from the applet in the applet form),
	 * so init() always gets a table; args are not read here.
	 */
	protected void set_parameters(String[] args, Properties props) {
		if (props == null) props = new OrbProperties();

		init(props);
	}

	protected void set_parameters(Applet applet, Properties props) {
		if (props == null) props = new OrbProperties(applet);

		init(props);
	}

	/**
	 * Returns null instead of throwing when a security manager refuses the read, so java() and
	 * platform() print null in a sandbox.
	 */
	public static String sysprop(String propertyName) {
  		try	{
     			return System.getProperty(propertyName);
  		}
		catch (SecurityException e) {
			return null;
		}
	}

	public String java() {
  		return "Java: Version " + sysprop("java.version") + " from " + sysprop("java.vendor");
	}

	public String platform() {
  		return "OS:   " + sysprop("os.name") + " version " 
     		+ sysprop("os.version") + "; CPU: " + sysprop("os.arch");
	}

	public int getInt(String property) {
  		return _properties.getInt(property);
	}

	public boolean getBoolean(String property) {
  		return _properties.getBoolean(property);
	}

	public String getString(String property) {
  		return _properties.getString(property);
	}

        /**
         * Undoes the short narrowing done in newIor(): port 40000 is stored as -25536, and adding
         * 65536 gives back 40000.
         */
        int getPort(ProfileBody prof) {
          	  int port = prof.port;
          	  if (port < 0) port += 65536;
          	  return port;
        }

	/**
	 * Maps the numeric message_type through MsgType.from_int() for display.
	 */
	public String messageType(MessageHeader header) {
		return MsgType.from_int(header.message_type).toString();
	}

	// Reverses the byte order of a 32-bit value.
	int swapInPlace(int value) {
		int a = value & 0xff;
		int b = (value >>> 8) & 0xff;
		int c = (value >>> 16) & 0xff;
		int d = (value >>> 24) & 0xff;

		// For 0x11223344 the bytes are a=0x44, b=0x33, c=0x22 and d=0x11, giving 0x44332211. The
		// shifted parts never overlap, so + acts as a bitwise or.
		return (a << 24) + (b << 16) + (c << 8) + d;
	}

	/**
	 * Reads one GIOP 1.0 message from stm. The 12-byte header is decoded and checked, then the
	 * body is read into a buffer whose first 12 bytes repeat the header. The body stream goes back
	 * through reply_buf[0] with its offset past the header, and the header is returned. Header
	 * failures go to handler h when one is given; otherwise they are thrown.
	 */
	MessageHeader readMessage(IiopStream stm, GiopInputStream[] reply_buf, ProtocolHandler h) {
		// GIOP message header length in bytes
		final int HEADER_SIZE = 12;
		MessageHeader header;
		byte[] header_buf = new byte[HEADER_SIZE];

  		stm.read(header_buf,0,HEADER_SIZE);
		GiopInputStream header_in = newGiopInputStream(header_buf);

		try {
  			header = MessageHeaderHelper.read(header_in);

			// Check magic number...
			char[] magic = header.magic;
  			if (magic[0] !='G' || magic[1] != 'I' || magic[2] != 'O' || magic[3] != 'P') {
     				throw new MARSHAL ("Message contained invalid magic number: " + new String(magic));
  			}

  			// Check GIOP version...
  			Version v = header.GIOP_version;

  			if (v.major != 1 || v.minor != 0) {
     				String msg = "Invalid IIOP Version: " + v.major + "." + v.minor + " != 1.0";

     				if (v.major == 0 && v.minor == 0) {
					 msg += " specified by remote peer  -- contact your vendor.";
     				}

     				throw new MARSHAL (msg);
  			}
		}
		catch (MARSHAL m) {
			// With a handler, the 12 raw header bytes and the stream are passed to it, and reading
			// restarts on the next message. This catch also receives any MARSHAL raised while
			// decoding the header.
			if (h != null) {
				// attempt to forward the bytes read thus far to an alternate protocol manager
				h.handle(header_buf, stm);
				return readMessage(stm, reply_buf, h);
			} else {
				m.fillInStackTrace();
				throw m;
			}
		}

		// Check byte order....
		boolean big = (header.flags & 0x01) == 0x01;
		// When bit 0 of flags is set, the size read in default order is byte-swapped, and the same
		// flag later sets the body stream's byteOrder.
		if (big)
			header.message_size = swapInPlace(header.message_size);

		// The upper limit keeps HEADER_SIZE plus the size from overflowing int when the buffer is
		// sized.
		if (header.message_size < 0 || header.message_size > Integer.MAX_VALUE - HEADER_SIZE) {
			throw new MARSHAL ("Invalid GIOP message size: " + header.message_size);
		}

		// Complete the process: the buffer doubles only as the body arrives, so a size that is
		// announced but not sent takes no more memory than the bytes that came.
		byte[] buf = new byte[HEADER_SIZE+Math.min(header.message_size, 65536)];
		System.arraycopy(header_buf,0,buf,0,HEADER_SIZE);
		// For a size of 200000, the body starts at 65536 bytes. After 65536 bytes are read it
		// grows to 131072, then to min(200000, 262144) = 200000, and the last read takes 68928
		// bytes. A size of 0 skips the loop and leaves a 12-byte buffer.
		for (int done = 0; done < header.message_size; ) {
			if (buf.length == HEADER_SIZE + done)
				buf = java.util.Arrays.copyOf(buf, HEADER_SIZE + (int) Math.min(header.message_size, 2L * done));
			// Each read asks for exactly the space left in the current buffer, capped at the
			// announced size.
			int n = Math.min(header.message_size, buf.length - HEADER_SIZE) - done;
			stm.read(buf,HEADER_SIZE + done,n);
			done += n;
		}

		GiopInputStream g = newGiopInputStream(buf);
		g.byteOrder(big); 
		// Decoding starts after the copied header, which stays in the buffer.
		g.offset(HEADER_SIZE);

		reply_buf[0]=g;
		return header;
	}
	/**
	 * Builds a reference with no type id and no profiles, which iorToObject() turns into a null
	 * object.
	 */
	IOR nullIor() {
		Version v = new Version((byte)1, (byte)0);
		TaggedProfile[] profiles = new TaggedProfile[0];

		return new IOR(null, profiles);
	}

	IOR newIor(String rep_id, ObjectId id) {
		// Points at this process's own address and BOA listening port, so it needs an initialized
		// BOA.
		return newIor(rep_id, getLocalHost(), boa().listenPortNumber(), id);
	}

	IOR newIor(String rep_id, String host, int port, ObjectId id) {
		Version v = new Version((byte)1, (byte)0);
		// The port is narrowed to short, so ports above 32767 become negative until getPort()
		// restores them.
		ProfileBody body = new ProfileBody(v, host, (short)port, id.bytes());

		return newIor(rep_id, body);
	}

	/**
	 * Encodes the profile with a leading false boolean as its byte-order flag, then wraps the
	 * bytes in a single profile with tag 0, the tag that iorToProfileBody() searches for.
	 */
	IOR newIor(String rep_id, ProfileBody profile) {
      GiopOutputStream g = newGiopOutputStream();
      g.write_boolean(false);
      ProfileBodyHelper.write(g, profile);
      byte[] b = g.toByteArray();
      TaggedProfile prof = new TaggedProfile(0,b);

      TaggedProfile[] profiles = { prof };

      IOR ior = new IOR(rep_id, profiles);

		return ior;
	}

	/**
	 * Uses the first profile tagged 0 and reads its leading boolean to set the byte order before
	 * decoding; an IOR without such a profile raises MARSHAL.
	 */
	public ProfileBody iorToProfileBody(IOR ior) {
		int i;

		for (i = 0; i < ior.profiles.length; i++) {
			if (ior.profiles[i].tag == 0) {
				GiopInputStream g = newGiopInputStream(ior.profiles[i].profile_data);
				g.byteOrder(g.read_boolean());
				return ProfileBodyHelper.read(g);
			}
		}
		
		throw new MARSHAL("No IIOP profile found in IOR: " + ior );
	}

	/**
	 * An IOR with no profiles gives a null reference. Otherwise the object key is parsed, and if a
	 * BOA is running and both the profile's port and host are local, the local skeleton is
	 * returned directly. Any other reference becomes a new stub whose delegate wraps the IOR; the
	 * stub is registered with the locator, which is contacted first if needed.
	 */
	org.omg.CORBA.Object iorToObject(IOR ior) {
		if (ior.profiles.length == 0) {
			// This returns a null object reference...
			return null;
		} else {
			ProfileBody body = iorToProfileBody(ior);
			ObjectId id = toObjectId(body.object_key);

			if (boaInitialized()) {
				boolean local;

				local = ( isLocalPort(getPort(body)) && isLocalHost(body.host) );

			    if (local) {
					// The object is in the local address space.
					return id.toSkeleton();
				}
			}

			// The object is accessed through IIOP.
			ObjectImpl impl = (ObjectImpl) create (Class_ObjectImpl);
			StubDelegate sd = (StubDelegate) create (Class_StubDelegate, ior);
			impl._set_delegate(sd);
			locator().importStub((org.omg.CORBA.Object) impl);	
			return impl;
		}
	}

	/**
	 * Caches loaded classes per index. A null entry means the class is not loaded yet, which
	 * create() detects through the resulting NullPointerException.
	 */
	private Class _class[] = new Class[Class_Count];
	/**
	 * Default class names, indexed by the Class_* constants; their order must match those
	 * constants.
	 */
	private String _className[] = {
		"com.valrovio.vbroker.CORBA.ObjectImpl",				// Class_ObjectImpl
		"com.valrovio.vbroker.CORBA.StubDelegateImpl",			// Class_StubDelegate
		"com.valrovio.vbroker.CORBA.SkeletonDelegateImpl",		// Class_SkeletonDelegate
		"com.valrovio.vbroker.CORBA.BoaImpl",					// Class_BOA
		"com.valrovio.vbroker.CORBA.GiopOutputStreamImpl",		// Class_GiopOutputStream
		"com.valrovio.vbroker.CORBA.GiopInputStreamImpl",		// Class_GiopInputStream
		"com.valrovio.vbroker.CORBA.dynamic.NVListImpl",		// Class_NVList
		"com.valrovio.vbroker.CORBA.dynamic.NamedValueImpl",	// Class_NamedValue
		"com.valrovio.vbroker.CORBA.dynamic.AnyImpl",			// Class_Any
		"com.valrovio.vbroker.CORBA.dynamic.TypeCodeImpl",		// Class_TypeCode
		"com.valrovio.vbroker.CORBA.dynamic.ContextImpl",		// Class_Context
		"com.valrovio.vbroker.CORBA.dynamic.EnvironmentImpl",	// Class_Environment
		"com.valrovio.vbroker.WebNaming.ResolverImpl",			// Class_WebNaming_Resolver
		"com.valrovio.vbroker.interceptor.HandlerRegistryImpl",// Class_interceptor_HandlerRegistry
		"com.valrovio.vbroker.CORBA.dynamic.RequestImpl",		// Class_Request
		"com.valrovio.vbroker.CORBA.dynamic.OrbHelperImpl",		// Class_OrbHelper
		"com.valrovio.vbroker.CORBA.dynamic.ExceptionListImpl",	// Class_ExceptionList
		"com.valrovio.vbroker.CORBA.dynamic.ContextListImpl",	// Class_ContextList
		"com.valrovio.vbroker.CORBA.dynamic.PrincipalImpl",		// Class_Principal
		"com.valrovio.vbroker.CORBA.TcpSocket",			// Class_TcpSocket 
		"com.valrovio.vbroker.gatekeeper.UpstreamSocket",		// Class_TunnelSocket 
		"com.valrovio.vbroker.CORBA.dynamic.ServerRequestImpl",	// Class_ServerRequest
		"com.valrovio.vbroker.CORBA.NormalBoaHelper",			// Class_BoaHelper
		"com.valrovio.vbroker.ds.DSUser",		            // Class_Locator
		"com.valrovio.vbroker.CORBA.BoaStreamThread",		// Class_BoaThread
		"com.valrovio.vbroker.CORBA.Patch"									// Class_OrbPatch
								  };

	/**
	 * Replaces the class name at index ix and clears its cached class, so the next create() loads
	 * the new name. Under a Netscape browser the privilege must already be enabled. An index
	 * beyond the table grows both arrays to ix+1, leaving any entries in the gap null.
	 */
	void updateClass(int ix, String name) {
  		String vendor = System.getProperty("browser.vendor");

  		if ((target != null) && (vendor != null) && 
			(vendor.indexOf("Netscape") != -1)) {
    			PrivilegeManager mgr = PrivilegeManager.getPrivilegeManager();
			mgr.checkPrivilegeEnabled((Target)target);
  		}
		if (ix >= _className.length) {
			String[] newClassName = new String[ix+1];
			System.arraycopy (_className, 0, newClassName, 0, _className.length);
			_className = newClassName;
			Class[] newClass = new Class[ix+1];
			System.arraycopy (_class, 0, newClass, 0, _class.length);
			_class = newClass;
		}

		_className[ix] = name;
		_class[ix] = null;
	}

	/**
	 * A literal null resolves to create(int, Object[]) as the more specific overload, so init_args
	 * is null here, and classes that are not OrbObject can be created this way.
	 */
	public Object create (int ix) {
		return create (ix, null);
	}
	/**
	 * Wraps a single argument in a one-element array, so the created class must be an OrbObject;
	 * doCreate() rejects arguments for any other class.
	 */
	public Object create (int ix, Object initParam) {
		Object[] args = { initParam };
		return create (ix, args);
	}

	/**
	 * Instantiates the class through its no-argument constructor, then hands this ORB and the
	 * arguments to OrbObject.init(). Other classes accept only a null argument array. Access and
	 * instantiation failures become INTERNAL.
	 */
	private Object doCreate(int init_class_index, Object[] init_args) {
		try {
			Object obj = _class[init_class_index].newInstance();

			if (obj instanceof com.valrovio.vbroker.CORBA.OrbObject) {
   				((com.valrovio.vbroker.CORBA.OrbObject)obj).init(this,init_args);
			}
			else if (init_args == null) {
				// don't need to do anything
			}
			else {
				throw new INTERNAL();
			}

			return obj;
		}
		catch (IllegalAccessException e) {
			throw new INTERNAL(e.toString());
		}	
		catch (InstantiationException e) {
			throw new INTERNAL(e.toString());
		}
	}

	/**
	 * Tries the cached class first. A NullPointerException is taken to mean the class is not
	 * loaded, so the name is loaded with Class.forName(), falling back to the browser's applet
	 * class loader under a Netscape browser, and creation is retried once. Load failures become
	 * INTERNAL.
	 */
	public Object create (int class_index, Object[] init_args) {
		try {
			return doCreate(class_index, init_args);
		}
		catch (NullPointerException e) {

			// The class is not loaded yet.
			try {
				_class[class_index] = Class.forName(_className[class_index]);
			}
			catch (ClassNotFoundException e2) {
				String vendor = System.getProperty("browser.vendor");

				if (vendor != null && vendor.indexOf("Netscape") != -1) {
					try {
						_class[class_index] = AppletServices.loadClass(_className[class_index]);
					}
					catch (ClassNotFoundException c) {
						throw new INTERNAL(c.toString());
					}
					catch (ClassFormatError f) {
						throw new INTERNAL(f.toString());
					}
				}
				else {
					throw new INTERNAL(e2.toString());
				}
			}

			// Try again if succeeded.
			return doCreate(class_index, init_args);
		}
	}

	/**
	 * Builds a persistent-id reference to host and port without asking the locator, then records
	 * the bind host and options on the stub delegate. Those casts require the result to be a stub
	 * rather than a local skeleton.
	 */
	public org.omg.CORBA.Object toObject(
		String rep_id, 
		String name,
		String bind_host,
		BindOptions options,
		String host, 
		int port
		) {

		ObjectId id = new PersistentId(this,rep_id,name);
		IOR ior = newIor(rep_id, host, port, id);

		org.omg.CORBA.Object result = iorToObject(ior);

		if (bind_host != null) {
			((StubDelegate)getDelegate(result)).bind_host_name(result, bind_host);
		}

		if (options != null) {
			((StubDelegate)getDelegate(result)).bind_options(result, options);
		}

		return result;
	}

	/**
	 * Keys shorter than 12 bytes, or lacking the 'P','M','C' marker after the byte-order flag, are
	 * kept opaque as ForeignId. A marked key then carries a kind: 0 is persistent, 1 transient, 3
	 * key and 4 service, and any other value, 2 included, raises INTERNAL.
	 */
	public ObjectId toObjectId(byte[] object_key) {
		if (object_key.length < 12) return new ForeignId(this,object_key);
		GiopInputStream g = newGiopInputStream(object_key);

		g.byteOrder(g.read_boolean());
		byte[] buf = new byte[3];
		g.read_octet_array(buf,0,3);

		if (buf[0] !='P' || buf[1] != 'M' || buf[2] != 'C') {
			return new ForeignId(this,object_key);
		}

		switch(g.read_long()) {
		case 0: return new PersistentId(this,g);
		case 1: return new TransientId(this,g);
		case 3: return new KeyId(this,g);
		case 4: return new ServiceId(this,g);
		default: throw new INTERNAL();
		}
	}	

	/**
	 * Reads the delegate of a portable object. BAD_OPERATION means none is set yet, so the object
	 * is connected to the BOA and read again. Any runtime failure, including a failed cast or a
	 * second BAD_OPERATION, becomes INTERNAL.
	 */
	public Delegate getDelegate(org.omg.CORBA.Object obj) {
  		try {
	  		try {
				org.omg.CORBA.portable.ObjectImpl p = (org.omg.CORBA.portable.ObjectImpl) obj;
				return (Delegate) p._get_delegate();
			} catch (org.omg.CORBA.BAD_OPERATION b) {
				// No delegate yet: connect the object and try again
				connect(obj);
				org.omg.CORBA.portable.ObjectImpl p = (org.omg.CORBA.portable.ObjectImpl) obj;
				return (Delegate) p._get_delegate();
	    	}
		} catch (RuntimeException r) {
			throw new INTERNAL(r.toString());
		}
	}

	/**
	 * Drops a leading IDL: prefix, splits on slashes and colons, and keeps only the tokens without
	 * dots, joined by ::. IDL:omg.org/CORBA/Object:1.0 yields the tokens omg.org, CORBA, Object
	 * and 1.0, which gives CORBA::Object. With no tokens kept, the result is null.
	 */
	public String repIdToIdlName(String repId) {
		
		String id;
		String ret = null;
		StringTokenizer tok;

		id = repId;

		if (id.startsWith("IDL:")) id = id.substring(4);

		tok = new StringTokenizer(id, "/:");

		while (tok.hasMoreElements()) {
			String curr = tok.nextToken();

			if (curr.indexOf('.') == -1) {
				if (ret == null) 
					ret = curr;
				else
					ret += "::" + curr;
			}
		}

		return ret;
	}
}
