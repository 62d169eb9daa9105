/*
 * Implements the activation daemon's servant. It keeps a two-level table that maps repository ID
 * to object name to Forwarder, and it answers registration, lookup, status and unregistration
 * calls against that table. The constructor parses command-line options and installs an
 * interceptor factory that routes incoming requests back to this object. SetFactory must then
 * supply the ForwarderFactory before SetRepository or any registration, because _registerImpl
 * creates every Forwarder through it. SetRepository reloads saved CreationImplDef entries, and
 * each later change to the table rewrites the repository from allImpls(), while servers report
 * activation and deactivation through boa_activate_obj and boa_deactivate_obj.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.Busy;
import com.valrovio.vbroker.Activation.DuplicateEntry;
import com.valrovio.vbroker.Activation.FailedToExecute;
import com.valrovio.vbroker.Activation.ImplementationStatus;
import com.valrovio.vbroker.Activation.InvalidPath;
import com.valrovio.vbroker.Activation.IsActive;
import com.valrovio.vbroker.Activation.NotRegistered;
import com.valrovio.vbroker.Activation.NotResponding;
import com.valrovio.vbroker.Activation._OADImplBase;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.CreationImplDefImpl;
import com.valrovio.vbroker.extension.Policy;
import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactory;
import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PrintVersion;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * Structural changes lock _impldefs, and changes within one interface lock that interface's inner
 * Hashtable.
 */
class OADImpl extends _OADImplBase {

    /**
     * Fields get their defaults before _parseArgs so that command-line options override them. Help
     * or invalid options print usage and end the process with status 1.
     */
    OADImpl(ORB orb, String[] args) {
	super(orb.getLocalHost());

	_orb = orb;
	// DEFAULT_TIMEOUT is an instance field whose initializer has already run after super(), so it
	// holds 20 at this point.
	_timeout = DEFAULT_TIMEOUT;
	_verbose = false;
        _rep_filename = _rep_path = null;
	_repository = null;
	_kill_on_unregister = false;
	_verify_registration = true;

	if(!_parseArgs(args)) {
	    _printUsage();
	    System.exit(1);
	}

	// Maps repository ID to a Hashtable of object name to Forwarder. Inner tables are created on
	// the first registration for an ID and dropped by _removeImplementation when their last entry
	// goes.
	_impldefs = new Hashtable();

	// register our LocationForwarder with the ORB to catch requests
	//	destined for us
	try {
	    // Without a ChainServerInterceptorFactory the OAD could not see requests for registered
	    // objects, so construction fails with INITIALIZE.
	    ChainServerInterceptorFactory cf = 
		ChainServerInterceptorFactoryHelper.narrow(
		    orb.resolve_initial_references(
			"ChainServerInterceptorFactory"));
	    cf.add(new OADInterceptorFactory(this, orb, _verbose));
	} catch(InvalidName e) {
	    throw new INITIALIZE("Chain interceptors not installed: " + 
				 e);
	}

	// print initialization info
	if(_verbose) {
	    System.out.println("OAD initializing:" +
		"\n   path=" + orb.getString("OAD_PATH") +
		"\n   classpath=" + 
		    System.getProperty("java.class.path") +
		"\n   vbj path=" + orb.getString("OAD_VBJ") +
		"\n   VBROKER_ADM=" + orb.getString("VBROKER_ADM") +
		"\n   VBROKER_IMPL_PATH=" + 
		    orb.getString("VBROKER_IMPL_PATH") +
		"\n   VBROKER_IMPL_NAME=" + 
		    orb.getString("VBROKER_IMPL_NAME"));
	    System.out.println();
	}
    }

    /**
     * Must run before SetRepository and before any registration, because _registerImpl calls
     * _forwarderFact. It also hands the -k setting to the factory.
     */
    public void SetFactory(ForwarderFactory factory) {
	// install the factory for this OADImpl
	_forwarderFact = factory;
	_forwarderFact.destroy_on_removal(_kill_on_unregister);
    }

    /**
     * Command-line -p and -f values win because each is replaced only while still null. If neither
     * source gives a filename, the method returns with _repository left null, and every later
     * repository update is skipped.
     */
    public void SetRepository(String repPath, String repName) {
	// initialize from repository file, with the OAD's command-line 
	//	values taking priority
        if (_rep_path == null) {
	    _rep_path = repPath;
	}
        if (_rep_filename == null) {
	    if(repName == null) {
		if(Verbose()) {
		    System.out.println("No repository will be created for "
			+ "this Activation Daemon");
		}
		return;
	    } else {
		_rep_filename = repName;
	    }
	}
	_repository = new Repository((ORB) _orb(), 
				     Verbose(), _rep_path, _rep_filename);
	try {
	    Enumeration e = _repository.ReadImpls().elements();
	    while(e.hasMoreElements()) {
		CreationImplDef ccDef = (CreationImplDef) e.nextElement();
		try {
		    // Passing false avoids rewriting the repository for each entry read back from it.
		    // Invalid or duplicate records are reported and skipped, so one bad record does not
		    // stop the load.
		    _registerImpl(ccDef, false);
		} catch(InvalidPath p) {
		    System.out.println(
			"**Ignoring registration due to invalid executable " +
			    "path: \n" + OADaccessor.PrintImpl(ccDef));
		} catch(DuplicateEntry d) {
		    System.out.println(
			"**Ignoring registration (already registered) " +
			    "executable path: \n" + OADaccessor.PrintImpl(ccDef));
		}
	    }
	} catch(ArrayIndexOutOfBoundsException e) {
	    throw new INTERNAL(e.toString());
	}
    }

    public CreationImplDef create_CreationImplDef() {
	return new CreationImplDefImpl();
    }

    /**
     * Registers and persists the definition, then returns a reference bound with defer_bind set,
     * so the bind is postponed rather than done now.
     */
    public org.omg.CORBA.Object reg_implementation(CreationImplDef ccDef) 
	throws DuplicateEntry, InvalidPath {

	_registerImpl(ccDef, true);

	BindOptions options = new BindOptions(true, false);
	options.defer_bind = true;
	return _orb.bind(ccDef.repository_id(), ccDef.object_name(), null, 
	    options);
    }

    public void unreg_implementation(String repId, String objectName)
	throws NotRegistered {
	
	_removeImplementation(repId, objectName, false);
    }

    public void unreg_interface(String repId) throws NotRegistered {

	// An unknown repository ID throws NotRegistered here, before anything is removed.
	Hashtable implsForRepid = _implsForRepid(repId);

	// remove them from our table first (so that no new ones can be
	//	registered for this interface)
	_impldefs.remove(_orb.getBoolean("VisiCpp2Compat") ?
	    StringToRepId(repId) : repId);
	    
	// remove all of the implementations associated with this interface
	_deactivateForwarders(implsForRepid.elements());

	// update the repository
	if(_repository != null) {
	    _repository.UpdateRepository(allImpls());
	}

	if(Verbose()) {
	    System.out.println(
		"Unregistered all implementations from OAD " +
		"for repository ID: " + repId);
	}
    }

    public CreationImplDef get_implementation(String repId, String objectName)
        throws NotRegistered {

	return _getForwarder(repId, objectName).registration_info();
    }

    /**
     * The old entry is removed before the new one is registered, so an InvalidPath from
     * reg_implementation leaves neither definition registered.
     */
    public void change_implementation(CreationImplDef oldCcDef, 
	CreationImplDef newCcDef) throws NotRegistered, InvalidPath, 
	    IsActive {

	// try to remove the old implementation...
	if(!_removeImplementation(oldCcDef.repository_id(),
				  oldCcDef.object_name(), true)) {

	    // ...if it was active, throw an exception
	    throw new IsActive();
	}

	// create a new one; the following code catches exceptions from the
	//	implementation to conform to the IDL
	try {
	    reg_implementation(newCcDef);
	} catch (DuplicateEntry d) {
	    // This operation does not declare DuplicateEntry, so the exception is reported as
	    // INTERNAL. It arises when the new repository ID and object name are already registered.
	    throw new INTERNAL(d.toString());
	}
    }
	  
    /**
     * Both destroy_on_unregister accessors delegate to the factory and need SetFactory to have
     * run.
     */
    public void destroy_on_unregister(boolean destroy_servers) {

	_forwarderFact.destroy_on_removal(destroy_servers);
    }

    public boolean destroy_on_unregister() {

	return _forwarderFact.destroy_on_removal();
    }

    public void unregister_all() {

	// Holding _impldefs keeps _registerImpl from adding a new interface table while the whole
	// table is torn down and cleared.
	synchronized(_impldefs) {
	    // remove all of the implementations
	    try {
		for(Enumeration e = _impldefs.elements(); e.hasMoreElements();){
		    _deactivateForwarders(
			((Hashtable) e.nextElement()).elements());
	        }
	    } catch(NoSuchElementException e) {
		throw new INTERNAL(e.toString());
	    }

	    // clear the table
	    _impldefs.clear();

	    // update the repository
	    if(_repository != null) {
		_repository.UpdateRepository(allImpls());
	    } 
	}

	if(Verbose()) {
	    System.out.println("Unregistered all implementations");
	}
    }

    public ImplementationStatus get_status(String repId, String objectName) 
	throws NotRegistered {

	return _getForwarder(repId, objectName).status();
    }

    /**
     * Returns one status per registered object name, in Hashtable order. The array is sized from
     * the table under its lock, and an unknown ID throws NotRegistered.
     */
    public ImplementationStatus[] get_status_interface(String repId) 
	throws NotRegistered {

	Hashtable ht = _implsForRepid(repId);
	ImplementationStatus[] fwd_ret;
	Enumeration ht_e;
	int i = 0;

	synchronized(ht) {
	    fwd_ret = new ImplementationStatus[ht.size()];
	    ht_e = ht.elements();
	    i = 0;
	}
	while(ht_e.hasMoreElements()) {
	    try {
		fwd_ret[i++] = ((Forwarder) ht_e.nextElement()).status();
	    } catch(ArrayIndexOutOfBoundsException e) {
		throw new INTERNAL(e.toString());
	    } catch(java.util.NoSuchElementException e) {
		throw new INTERNAL(e.toString());
	    }
	}
	return fwd_ret;
    }

    /**
     * Collects every Forwarder first and queries status afterwards, so the result has one entry
     * per registration across all interfaces. With nothing registered it returns an empty array.
     */
    public ImplementationStatus[] get_status_all() {

	Vector fwds = new Vector();
        try {
		for(Enumeration hashtables = _impldefs.elements(); hashtables.hasMoreElements();){
			Hashtable ht = (Hashtable) hashtables.nextElement();
			for(Enumeration e = ht.elements(); 
				e.hasMoreElements(); ) {
				fwds.addElement(e.nextElement());
			}
		}
        } catch(java.util.NoSuchElementException e) {
		throw new INTERNAL(e.toString());
        }

	ImplementationStatus[] fwd_ret = new ImplementationStatus[fwds.size()];
        try {
		for(int i = 0; i < fwds.size(); i++) {
			fwd_ret[i] = ((Forwarder) fwds.elementAt(i)).status();
		}
        } catch(ArrayIndexOutOfBoundsException e) {
		throw new INTERNAL(e.toString());
        }
	return fwd_ret;
    }

    public boolean verify_registration() {

	return _verify_registration;
    }

    /**
     * An unknown ID, or an ID whose table is empty, leaves fwder null and ends in NotRegistered.
     * The timeout argument is not used.
     */
    public org.omg.CORBA.Object lookup_interface(String repId, int timeout) 
	throws NotRegistered, FailedToExecute, NotResponding, Busy {

	// Look for an active shared-server implementation of this interface;
	//	otherwise the last forwarder examined is used
	Hashtable ht = _implsForRepid(repId);
	Forwarder fwder = null;
	Enumeration ht_e = ht.elements();
	while(ht_e.hasMoreElements()) {
	    try {
		fwder = (Forwarder) ht_e.nextElement();
		if(fwder.registration_info().activation_policy() == 
			Policy.SHARED_SERVER) {
		    if(fwder.isActive()) {
			break;
		    }
		}
	    } catch(java.util.NoSuchElementException e) {
		throw new INTERNAL(e.toString());
	    }
	}

	// no forwarder exists for this repository ID
	if(fwder == null) {
	    throw new NotRegistered();
	}

	return fwder.getObject();
    }

    public org.omg.CORBA.Object lookup_implementation(String repId, 
	String objectName,int timeout) throws NotRegistered, 
	FailedToExecute, NotResponding, Busy {

	return _getForwarder(repId, objectName).getObject();
    }

    /**
     * The objectName argument is used as the repository ID key, and the object's own
     * _object_name() is used as the object name. The forwarder records the live object with the
     * given timeout, and the stored definition goes back to the server.
     */
    public CreationImplDef boa_activate_obj(
	org.omg.CORBA.Object obj, String objectName, int timeout) 
	throws NotRegistered {

	try {
	    // if the objreference isn't a real object reference, then
	    //	the ORB's location forwarder sent us an object reference of
	    //	an "internal" forwarder that should not be given back to the
	    //	spawned server.
	    if(obj instanceof Forwarder) {
		if (Verbose()) {
		    System.out.println("Registration of forwarder [" + obj + 
				       ";" + objectName + "]");
		}
		throw new NotRegistered();
	    }

	    Forwarder fwd = _getForwarder(objectName, obj._object_name());
	    fwd.setObject(timeout, obj);
	    return fwd.registration_info();
	} catch(RuntimeException e) {
	    // Runtime failures are printed with a stack trace and rethrown unchanged, so the caller
	    // still receives them.
	    System.out.println("Caught excep: " + e);
	    e.printStackTrace();
	    throw e;
	}
    }

    /**
     * Uses the same key pairing as boa_activate_obj. The forwarder drops this object from its
     * children.
     */
    public void boa_deactivate_obj(
	org.omg.CORBA.Object obj, String objectName, int timeout) 
	throws NotRegistered {

	Forwarder fwd = _getForwarder(objectName, obj._object_name());
	fwd.removeChild(timeout, obj);
    }

    int Timeout() {
	return _timeout;
    }

    boolean Verbose() {
	return _verbose;
    }

    /**
     * Flags match by prefix, so -verbose selects -v and -path selects -p. -version is tested first
     * because it would otherwise match -v. An option that needs a value reads argv[++i]. For argv
     * {"-t"} that index is 1, the access throws, and the handler prints argv[0], the flag that is
     * missing its value.
     */
    private boolean _parseArgs(String[] argv) {

	int i = 0;
        try {
	    for (i = 0; i < argv.length; i++) {
		// PrintVersion.main receives the whole argument array, and the process then exits with
		// status 0.
		if(argv[i].startsWith("-version")) {
		    PrintVersion.main(argv);
		    System.exit(0);
		} else if(argv[i].startsWith("-v")) {
		    _verbose = true;
		} else if(argv[i].startsWith("-t")) {
		    _timeout = Integer.parseInt(argv[++i]);
		} else if(argv[i].startsWith("-f")) {
		    _rep_filename = argv[++i];
		} else if(argv[i].startsWith("-p")) {
		    _rep_path = argv[++i];
		} else if(argv[i].startsWith("-k")) {
		    _kill_on_unregister = true;
		} else if(argv[i].startsWith("-no_verify")) {
		    _verify_registration = false;
		} else if(argv[i].startsWith("-IOR")) {
		    _ior_file = new String(argv[++i]);
		} else if(argv[i].startsWith("-help") ||
		    argv[i].startsWith("-?") ||
		    argv[i].startsWith("-usage")) {
		    return false;
		} else {
		    System.out.println("Invalid argument '" + 
			argv[i] + "'");
		    return false;
		}
	    }
	} catch(ArrayIndexOutOfBoundsException e) {
	    System.out.println("Missing value for argument: " + argv[i-1]);
	    return false;
        }

	return true;
    }

    private void _printUsage() {
	System.out.println("Usage: oadj [-options]");
	System.out.println("");
	System.out.println("where options include:"); 
	System.out.println(
"    -?                       Prints usage information\n" +
"    -help                    Prints usage information\n" +
"    -verbose                 Verbose mode prints debug information to console\n" +
"    -version                 Prints version information\n" +
"    -path <directory name>   Directory for storing implementation repository\n" +
"    -filename <rep filename> Filename for implementation repository\n" +
"    -timeout <integer>       Wait for 'integer' number of seconds for a\n" +
"                             spawned server to activate the required\n" +
"                             object before killing the server and throwing\n" +
"                             CORBA::NO_RESPONSE.  Default timeout is 20 seconds.\n" +
"                             A value of 0 forces OAD to wait without a timeout.\n" +
"    -kill                    Kill spawned servers on unregistration\n" +
"    -IOR <IOR filename>      Filename for OADj's stringified IOR\n" +
"    -no_verify               Turns off check for validity of registrations\n");
    }

    /**
     * Returns the live inner table, so callers lock and modify it directly. It throws
     * NotRegistered for an unknown ID and INTERNAL if the stored value is not a Hashtable.
     */
    Hashtable _implsForRepid(String repId) throws NotRegistered {

	// we have to convert repository ID's to match the VisiCpp-2 format
	if (_orb.getBoolean("VisiCpp2Compat") && !repId.startsWith("IDL:")) {
	    // In VisiCpp2Compat mode, IDs without the IDL: prefix are converted, so both spellings
	    // reach the same entry.
	    repId = StringToRepId(repId);
	}

	if(Verbose()) {
	    System.out.println("Looking up repository ID=" + repId);
	}

	// Check for specific repId (should be non-wildcard for regular 
	//	activation case)
	Object obj = _impldefs.get(repId);
	if(obj == null) {
	    throw new NotRegistered();
	} else if(!(obj instanceof Hashtable)) {
	    throw new INTERNAL("Found object: " + obj + " instead of " +
		"hashtable for repository ID: " + repId);
	}
	return (Hashtable) obj;
    }

    /**
     * Joins the non-empty colon-separated parts with / and wraps the result as IDL:...:1.0. For
     * ::Foo::Bar the tokens are Foo and Bar, giving IDL:Foo/Bar:1.0. IDs already starting with
     * IDL: are returned unchanged.
     */
    private String StringToRepId(String repId) {
	if(repId.startsWith("IDL:")) {
	    return repId;
	}
	String conv_repId = new String();
	for(java.util.StringTokenizer e = 
		new java.util.StringTokenizer(repId, ":"); 
	    e.hasMoreTokens(); ) {

	    String var = e.nextToken();
	    if(var.length() > 0) {
		if(conv_repId.length() > 0) {
		    conv_repId = conv_repId.concat("/");
		}
		conv_repId = conv_repId.concat(var);
	    }
	}
	conv_repId = "IDL:" + conv_repId + ":1.0";
	if(Verbose()) {
	    System.out.println("Converted {" + repId + "} ===> {" + 
		conv_repId + "}");
	}
	return conv_repId;
    }

    /**
     * Here NotRegistered signals that the name is free, and _registerImpl relies on that to detect
     * a new entry.
     */
    Forwarder _fwdForObjectName(Hashtable impls, String objectName) 
	throws NotRegistered {

	if(Verbose()) {
	    System.out.println("Looking up object name " + objectName);
	}

	Object obj = impls.get(objectName);
	if(obj == null) {
	    throw new NotRegistered();
	} else if(!(obj instanceof Forwarder)) {
	    throw new INTERNAL("Found object: " + obj + 
		" instead of Forwarder for" +
		" object_name: " + objectName );
	}
	return (Forwarder) obj;
    }
    
    private Forwarder _getForwarder(String repId, String objectName) 
	throws NotRegistered {

	return _fwdForObjectName(_implsForRepid(repId), objectName);
    }

    /**
     * The outer lock covers only finding or creating the inner table. The duplicate check and the
     * insert happen under the inner table's lock, so two registrations of the same repository ID
     * and object name cannot both succeed.
     */
    private Forwarder _registerImpl(
	CreationImplDef ccDef, boolean update_repository) 
	throws InvalidPath, DuplicateEntry {

	Hashtable implsForRepid;
        Forwarder fwd;

	// The lock is on the outer table, so registrations for a new ID share the one table created
	// by whichever arrives first.
	synchronized(_impldefs) {
	    // retrieve entry for this repository ID, creating one if 
	    //  necessary
	    try {
		implsForRepid = _implsForRepid(ccDef.repository_id());
	    } catch(NotRegistered e) {
		// first for this interface
		implsForRepid = new Hashtable();
		_impldefs.put(ccDef.repository_id(), implsForRepid);
	    }
	}

	synchronized(implsForRepid) {

	    // already have this object name for this repository ID?
	    try {
		_fwdForObjectName(implsForRepid, ccDef.object_name());
		// Reached only when the name was found. DuplicateEntry is not a NotRegistered, so it
		// passes the catch below and propagates.
		throw new DuplicateEntry();
	    } catch(NotRegistered e) {
		// new object name, register it
		fwd = _forwarderFact.createForwarder(ccDef);
		implsForRepid.put(ccDef.object_name(), fwd);
	    }
	}

	// update the repository with this new registration
	if(update_repository && _repository != null) {
	    // The whole registration set is rewritten from allImpls(), after both locks are released.
	    _repository.UpdateRepository(allImpls());
	}
	
	if(Verbose()) {
	    System.out.println(
		"New registration with OAD:\n" + OADaccessor.PrintImpl(ccDef));
	}

	return fwd;
    }

    private void _deactivateForwarders(Enumeration enumForwarders) {
	for(; enumForwarders.hasMoreElements(); ) {
	    _deactivateForwarder((Forwarder) enumForwarders.nextElement());
	}
    }

    /**
     * Only calls removeChildren. Callers remove the table entries themselves.
     */
    private void _deactivateForwarder(Forwarder fwd) {
	// brute force removal, all children getting removed
	fwd.removeChildren();
    }

    /**
     * With immediate_attempt true (change_implementation), an active forwarder is not removed and
     * false is returned. With false (unreg_implementation), the entry is removed regardless.
     * Unknown IDs or names throw NotRegistered before anything changes.
     */
    private boolean _removeImplementation(String repId, String objectName, 
	boolean immediate_attempt) throws NotRegistered {

	Hashtable implsForRepid = _implsForRepid(repId);

	Forwarder fwd = _fwdForObjectName(implsForRepid, objectName);

        // if this is a normal use of 'unreg_implementation' then we don't
        //  care if the implementation is active.  If, however, this is being
        //  called by 'change_implementation', then we don't want to remove
        //  an active implementation
	if(immediate_attempt && fwd.isActive()) {
	    return false;
	}

	// remove this implementation and deactivate its forwarder
	implsForRepid.remove(objectName);
	_deactivateForwarder(fwd);

	// remove this interface itself if this was the last implementation
	if(implsForRepid.isEmpty()) {
	    _impldefs.remove(repId);
	}

	// update the repository
	if(_repository != null) {
	    _repository.UpdateRepository(allImpls());
	}

	if(Verbose()) {
	    System.out.println(
		"Unregistered implementation from OAD " +
		"for repository ID: " + repId + "; object name: " + 
		objectName);
	}
	return true;
    }

    /**
     * Builds the CreationImplDef list that Repository.UpdateRepository persists, one entry per
     * registered forwarder.
     */
    private Vector allImpls() {
	// Generate vector of all implementations
        Vector all = new Vector();
        try {
	    for(Enumeration e = _impldefs.elements(); e.hasMoreElements();){
		Hashtable ht = (Hashtable) e.nextElement();
		for(Enumeration ht_e = ht.elements(); 
		    ht_e.hasMoreElements(); ) {
		    Forwarder fwder = (Forwarder) ht_e.nextElement();
		    all.addElement(fwder.registration_info());
		}
            }
        } catch(java.util.NoSuchElementException e) {
	    throw new INTERNAL(e.toString());
	}
	return all;
    }

    /**
     * Without -IOR the name defaults to oadj.ior, which is then kept in _ior_file.
     */
    public String ior_file() {

	if(_ior_file == null) {

	    // set the default OADj IOR filename
	    _ior_file = new String("oadj.ior");
	}

	return _ior_file;
    }

    /**
     * A registered ExecForwarder's own non-null command is preferred. Otherwise the command is
     * built from the definition and its parts are joined with single spaces, so {java, Server}
     * becomes java Server.
     */
    public String generated_command(CreationImplDef ccDef) {

	// if the implementation is currently registered, then return
	//	it's 'generated_command' field
	try {
	    Forwarder fwd = _getForwarder(ccDef.repository_id(), 
		ccDef.object_name());
	    if(fwd != null && fwd instanceof ExecForwarder) {
		String command = ((ExecForwarder) fwd).getCommand();
		if(command != null) {
		    return command;
		}
	    }
	} catch(NotRegistered n) {
	    // Ignore if there's no active implementation currently available
	}

	// otherwise, use the CreationImplDef info to generate the 
	//	command string
	String[] cmdline = ExecForwarder.getCommand(_orb, this, ccDef);
	String command;

	command = new String(cmdline[0]);
	for(int i = 1; i < cmdline.length; i++) {	// command args
	    command += " " + cmdline[i];
	}
	return command;
    }

    /**
     * Each entry becomes a tab-indented env[i]=value line, and an empty array gives an empty
     * string.
     */
    public String generated_environment(CreationImplDef ccDef) {

	String[] env = ExecForwarder.getEnv(_orb, ccDef);
	String environment = new String();

	for(int i = 0; i < env.length; i++) {
	    environment += "\tenv[" + i + "]=" + env[i] + "\n";
	}
	return environment;
    }

    //
    // class members
    //
    private Hashtable _impldefs;
    private ORB _orb;
    private int _timeout;
    private boolean _verbose;
    private String _rep_filename;
    private String _rep_path;
    private Repository _repository;
    private String _ior_file;

    /**
     * Set by -k and handed to the factory in SetFactory.
     */
    private boolean _kill_on_unregister;
    private ForwarderFactory _forwarderFact;

    /**
     * Cleared by -no_verify and reported only through verify_registration().
     */
    private boolean _verify_registration;

    /**
     * Default wait for a spawned server, in seconds according to the usage text; the usage text
     * also says 0 means no timeout.
     */
    int DEFAULT_TIMEOUT = 20;
}
