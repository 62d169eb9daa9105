package org.omg.CORBA;

import com.valrovio.vbroker.CORBA.OrbProperties;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Properties;

import netscape.applet.AppletServices;
import netscape.security.PrivilegeManager;

import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * 	This class represents the ORB. 
 */
public abstract class ORB
{

	/**
	 * Key of the singleton ORB in the Netscape codebase environment.
	 */
	private static final String ORB_SINGLETON_INSTANCE_KEY = "org.omg.CORBA.ORBSingleton";


	/**
	 *  This member is used to synchronize the access to the orb singleton
	 *  instance variable.
	 */
	private final static String SYNCHRONIZER = "";


	/**
	 * The ORB singleton instance used when no codebase environment is available.
	 * Initialized by init().
	 */
	private static ORB _singleton_orb;


	static {
		// When running in a Netscape browser, bootstrap the Netscape
		// environment.
		//
		String browser = System.getProperty("browser.vendor");
		// The browser.vendor property decides whether Netscape privileges and the codebase
		// environment are used.
		if (browser != null && browser.indexOf("Netscape") != -1)
			bootstrapNSCP();
	}

	/**
	 * Bootstrap the Netscape environment.
	 *
	 */
	private final static void bootstrapNSCP() {
		// Requests the IIOPRuntime privilege once, when the class is loaded.
		PrivilegeManager.enablePrivilege("IIOPRuntime");
	}


	public static ORB init()
	{

		// synchronized check-and-create of the singleton ORB
		//
		ORB orb = get_singleton_orb();
		// Double-checked creation: the fast path avoids locking when a singleton exists, and the
		// re-check inside the lock keeps only one ORB per environment.
		if (orb == null) {
			synchronized(SYNCHRONIZER) {
				orb = get_singleton_orb();
				if (orb == null) {
					// The no-argument form uses the default singleton ORB class from
					// OrbProperties (the org.omg.CORBA.ORBSingletonClass key).
					String className = OrbProperties.getDefault (1);
					orb = ORB.create(className);
					// Parameters are set before publishing so other callers never see an
					// unconfigured singleton.
					orb.set_parameters((String[])null, (Properties)null);
					set_singleton_orb(orb);
				}
			}
		}

		return orb;
	}


	/**
	 * Set the singleton ORB.
	 *
	 */
	private static void set_singleton_orb(ORB o)
	{
	// Under Netscape the singleton lives in the codebase environment so each codebase keeps its
	// own ORB; otherwise the static field is used.
	Hashtable env = getCodebaseEnv();
	if (env != null) {
		 env.put(ORB_SINGLETON_INSTANCE_KEY, o);
		 return;
	}
	_singleton_orb = o;
	}



	/**
	 * Return the singleton ORB.
	 *
	 */
	private static ORB get_singleton_orb() {
	Hashtable env = getCodebaseEnv();
		if (env != null) {
			ORB orb = (ORB)env.get(ORB_SINGLETON_INSTANCE_KEY);
			return orb;
		}
		return _singleton_orb;
	}



	/**
	 * Returns null outside Netscape, which makes callers fall back to the static singleton.
	 */
	private static Hashtable getCodebaseEnv() {
	String browser = System.getProperty("browser.vendor");
	Hashtable env = null;

		if (browser != null && browser.indexOf("Netscape") != -1) {
		PrivilegeManager.enablePrivilege("CodebaseEnvironment");
			env = AppletServices.getCodebaseEnv();
		}

		return env;
	}

  /**
	 * 	Returns the initialized ORB instance.  
	 *	@param args the command line arguments
	 *	@param props the properties
	 */
	public static ORB init(String[] args, Properties props)
	{
		// find the ORB (class) using the following order:
		//
		//    1) property
		//    2) default

		String def_orb = OrbProperties.getDefaultKey (0);
		// Resolution order: the property named by the default key in props, then the default
		// class.
		String className = null;

		if (props != null)
			className = props.getProperty (def_orb);

		if (className == null)
			className = OrbProperties.getDefault (0);


		// A new ORB is created on every call; it becomes the singleton only if none exists yet.
		ORB orb = ORB.create (className);

		// The lock guards the check and set together so two initial calls cannot both install a
		// singleton.
		synchronized (SYNCHRONIZER) {

			// set the ORB singleton instance if none exists yet.
			//
			if (get_singleton_orb() == null)
				set_singleton_orb(orb);
		}


		// set the parameter values

		orb.set_parameters(args, props);
		// set_parameters runs after the ORB may already be published as singleton.
		return orb;
	}

	/**
	 * 	Returns the initialized ORB instance.  <br>
	 *	@param applet the applet
	 */
	public static ORB init(Applet applet)
	{
		// Properties come from the applet itself through OrbProperties.
		return ORB.init(applet, new OrbProperties(applet));
	}


	/**
	 * 	Returns the initialized ORB instance.
	 *	@param applet the applet
	 *	@param props the properties
	 */
	public static ORB init(Applet applet, Properties props)
	{
		// find the ORB (class) using the following order:
		//
		//    1) applet parameter
		//    2) property
		//    3) default

		String def_orb = OrbProperties.getDefaultKey (0);
		String className;

		// Resolution order: applet parameter, then props, then the default class.
		className = applet.getParameter (def_orb);

		if (className == null && props != null)
			className = props.getProperty (def_orb);

		if (className == null)
			className = OrbProperties.getDefault (0);

		// Like init(String[], Properties), each call creates a fresh ORB and only the first
		// becomes the singleton.
		ORB orb = ORB.create (className);

		synchronized (SYNCHRONIZER) {

			// set the ORB singleton instance if none exists yet.
			//
			if (get_singleton_orb() == null)
				set_singleton_orb(orb);
		}


		// set the parameter values
		//
		orb.set_parameters(applet, props);
		return orb;
	}

	// implementation part

	/**
	 * 	Sets the parameters from the command line arguments. 
	 *	@param args the command line arguments
	 *	@param props the properties
	 */
	protected abstract void set_parameters(String[] args, Properties props);

	/**
	 * 	Sets the parameters from the applet parameters. 
	 *	@param applet the applet
	 *	@param props the properties
	 */
	protected abstract void set_parameters(Applet applet, Properties props);

	/**
	 * 	Creates the concrete instance of the ORB implementation. 
	 *	@param className of the ORB class to be instantiated
	 *  throws INITIALIZE if failed
	 */
	private static ORB create(String className)
	{

		// Every failure, including ClassNotFoundException outside Netscape, is reported as
		// INITIALIZE naming the class.
		try
		{
			String vendor = System.getProperty("browser.vendor");

			if (vendor != null && vendor.indexOf("Netscape") != -1) {
				// in Netscape, load the class through the applet services first
				//
				AppletServices.loadClass(className);
			}

			// The class must have a public no-argument constructor and extend ORB, or the cast or
			// newInstance fails into INITIALIZE.
			return (ORB) Class.forName(className).newInstance();
		}

		catch (ClassNotFoundException e) {
			// in Netscape, retry through the applet services

			String vendor = System.getProperty("browser.vendor");

			if (vendor != null && vendor.indexOf("Netscape") != -1) {

				try {
					// Second attempt through the applet services loader, used only when
					// Class.forName cannot find the class.
					Class cl = AppletServices.loadClass(className);
					if (cl == null)
						throw new INITIALIZE("Could not instantiate ORB implementation: " + className);
					else
						return (ORB) cl.newInstance ();
				}

				catch (Exception e1) {
					throw new INITIALIZE("Could not instantiate ORB implementation: " + className);
				}

			}
			else
				throw new INITIALIZE("Could not instantiate ORB implementation: " + className);
		}

		catch (Exception e)	{
			throw new INITIALIZE("Could not instantiate ORB implementation: " + className);
		}
	}

	// api

	/**
	 * 	Return the Exception when an invocation cannot be dispatched 
	 * @param op name of the operation which could not be dispatched
	 * @result exception to be thrown
	 */
	private SystemException x(String op)
	{
		// Builds, but does not throw, the BAD_OPERATION used by the unsupported default methods
		// below.
		return new BAD_OPERATION("Operation org.omg.CORBA.ORB." +
								op + " not supported");
	}

	/**
	 * 	Return the default BOA implementation.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @result BOA
	 */
	public BOA BOA_init()
	{
		throw x("BOA_init");
	}

	/**
	 * 	Return the specified BOA implementation.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @param boaType string name of BOA implementation class
	 * @param boaProps BOA properties
	 * @return BOA for implementation
	 */
	public BOA BOA_init(String boaType, Properties boaProps)
	{
		throw x("BOA_init");
	}

	/**
	 * 	Convert the stringified object reference to an object reference
	 * @param s object reference
	 * @return object representing reference
	 */
	abstract public Object string_to_object(String s);

	/**
	 * 	Convert the object reference to a string
	 * @param obj object reference
	 * @return string representing reference
	 */
	abstract public String object_to_string(Object obj);

	/**
	 * 	Return an empty NVList
	 * @param count initial capacity
	 * @return initialized NVList
	 */
	abstract public NVList create_list(int count);

	/**
	 * 	Return an NVList for an operation
	 * @param od operation definition
	 * @return initialized NVList
	 */
	abstract public NVList create_operation_list(OperationDef od);

	/**
	 * 	Construct a NamedValue from the parameters of Any and Integer
	 * @param s name of NamedValue to be created
	 * @param a Any value
	 * @param flags argument mode
	 * @return NamedValue
	 */
	abstract public NamedValue create_named_value(String s, Any a, int flags);

	/**
	 * 	Construct a ExceptionList
	 * @return initialized ExceptionList
	 */
	abstract public ExceptionList create_exception_list();

	/**
	 * 	Construct a ContextList
	 * @return initialized ContextList
	 */
	abstract public ContextList create_context_list();

	/**
	 * 	Return the default Context
	 * @return default Context
	 */
	abstract public Context get_default_context();

	/**
	 * 	Construct an Environment
	 * @return initialized Environment
	 */
	abstract public Environment create_environment();

	/**
	 * 	Send multiple oneway requests
	 * @param requests Requests to send
	 */
	abstract public void send_multiple_requests_oneway(Request[] requests);
	/**
	 * 	Send multiple two-way requests
	 * @param requests Requests to send
	 */
	abstract public void send_multiple_requests_deferred(Request[] requests);

	/**
	 * 	Poll responses
	 * @return response
	 */
	abstract public boolean poll_next_response();

	/**
	 * 	Return the next response
	 * @return response
	 */
	abstract public Request get_next_response();

	/**
	 * 	Return a list of the initial references
	 * @return initial references
	 */
	abstract public String[] list_initial_services();

	/**
	 * 	Resolve the initial reference
	 * @param id initial reference name
	 * @return corresponding object
	 */
	abstract public Object resolve_initial_references(String id)
		throws InvalidName;

	/**
	 * 	Return the primitive TypeCode of the specified TCKind
	 * @param tcKind of primitive
	 * @return TypeCode of primitive
	 */
	abstract public TypeCode get_primitive_tc(TCKind tcKind);

	/**
	 * 	Create a TypeCode
	 * @param id
	 * @param name
	 * @param members
	 * @return TypeCode
	 */
	abstract public TypeCode create_struct_tc(String id, String name,
																		StructMember[] members);

	/**
	 * 	Create an ETypeCode.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @param repository_id
	 * @param type_name
	 * @param base
	 * @param members
	 * @return TypeCode
	 */
	public TypeCode create_estruct_tc(String repository_id,
																		String type_name,
																		TypeCode base,
																		StructMember[] members)
	{
		throw x("create_estruct_tc");
	}

	/**
	 * 	Create a TypeCode
	 * @param id
	 * @param name
	 * @param discriminator_type
	 * @param members
	 * @return TypeCode
	 */
	abstract public TypeCode create_union_tc(String id,
																		 String name,
																		 TypeCode discriminator_type,
																		 UnionMember[] members);
	/**
	 * 	Create an enum TypeCode
	 * @param id
	 * @param name
	 * @param members
	 * @return TypeCode
	 */
	abstract public TypeCode create_enum_tc(String id,
																	String name,
																	String[] members);

	/**
	 * 	Create an alias TypeCode
	 * @param id
	 * @param name
	 * @param original_type
	 * @return TypeCode
	 */
	abstract public TypeCode create_alias_tc(String id,
																		 String name,
																		 TypeCode original_type);

	/**
	 * 	Create an exception TypeCode
	 * @param id
	 * @param name
	 * @param members
	 * @return TypeCode
	 */
	abstract public TypeCode create_exception_tc(String id,
																			 String name,
																			 StructMember[] members);

	/**
	 * 	Create an interface TypeCode
	 * @param id
	 * @param name
	 * @return TypeCode
	 */
	abstract public TypeCode create_interface_tc(String id,
																			 String name);

	/**
	 * 	Create a string TypeCode
	 * @param bound
	 * @return TypeCode
	 */
	abstract public TypeCode create_string_tc(int bound);

	/**
	 * 	Create a wide string TypeCode
	 * @param bound
	 * @return TypeCode
	 */
	abstract public TypeCode create_wstring_tc(int bound);

	/**
	 * 	Create a sequence TypeCode
	 * @param bound
	 * @param element_type
	 * @return TypeCode
	 */
	abstract public TypeCode create_sequence_tc(int bound,
																			TypeCode element_type);

	/**
	 * 	Create a recursive sequence TypeCode
	 * @param bound
	 * @param offset
	 * @return TypeCode
	 */
	abstract public TypeCode create_recursive_sequence_tc(int bound, int offset);

	/**
	 * 	Create an array TypeCode
	 * @param length
	 * @param element_type
	 * @return TypeCode
	 */
	abstract public TypeCode create_array_tc(int length, TypeCode element_type);

	/**
	 * 	Return the default Principal.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @return Principal
	 */
	public Principal default_principal()
	{
		throw x("default_principal");
	}

	/**
	 * 	Set the default Principal.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @param p Principal
	 */
	public void default_principal(Principal p)
	{
		throw x("default_principal");
	}

	/**
	 * 	Return the default BindOptions.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @return BindOptions
	 */
	public BindOptions default_bind_options()
	{
		throw x("default_bind_options");
	}

	/**
	 * 	Set the default BindOptions.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * @param opts BindOptions
	 */
	public void default_bind_options(BindOptions opts)
	{
		throw x("default_bind_options");
	}

	/**
	 * 	Creates a concrete instance of the OutputStream 
	 * 	@return OutputStream
	 */
	abstract public OutputStream create_output_stream();

	/**
	 * 	Creates an Any object
	 * 	@return Any
	 */
	abstract public Any create_any();

	/**
	 * 	Connect an object to the BOA from which it was created
	 * 	@param o
	 */
	abstract public void connect(Object o);

	/**
	 * 	Connect an object to the specified BOA.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * 	@param o object
	 * 	@param boas BOA to which object is to be connected
	 */
	public void connect(Object o, BOA boas[])
	{
		throw x("connect");
	}

	/**
	 * 	DisConnect an object from the BOA from which it was created
	 * 	@param o
	 */
	abstract public void disconnect(Object o);

	/**
	 * 	Create a Context.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * 	@param is InputStream
	 * 	@return Context
	 */
	public Context create_context(InputStream is)
	{
		throw x("create_context");
	}

	/**
	 * 	Bind to an object.
	 * 	Not supported here; throws BAD_OPERATION unless overridden.
	 * 	@param repository_id
	 * 	@param object_name
	 * 	@param host_name
	 * 	@param bind_options
	 */
	public Object bind(String repository_id,
		String object_name,
		String host_name,
		BindOptions bind_options)
	{
		throw x("bind");
	}

	/**
	 * 	Shut the ORB down.
	 */
	abstract public void shutdown();

	/**
	 * 	Return the Current object of the calling thread.
	 * 	@return Current
	 */
	abstract public Current get_current();

	/**
	 * 	Create a DynAny holding a copy of the value.
	 * 	@param value Any
	 * 	@return DynAny
	 */
	abstract public DynAny create_dyn_any(Any value);

}
