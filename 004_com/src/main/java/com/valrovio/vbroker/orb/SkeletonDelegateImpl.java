/*
 * Server-side delegate for a skeleton, covering dispatch and object references. init builds, under
 * the ORB lock, a method table keyed by repository id in a map the ORB shares. execute then maps
 * each incoming operation to a MethodPointer, or to one of a few built-in operations, and
 * remembers the last match. ior lazily assembles one profile per registered adapter, plus a
 * code-set profile when wide characters are in use, and caches the result. Adapters therefore have
 * to be added before the first ior call, unless ior(obj, IOR) later replaces the cached value.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.CONV_FRAME.CodeSetComponent;
import com.valrovio.vbroker.CONV_FRAME.CodeSetComponentInfo;
import com.valrovio.vbroker.CONV_FRAME.CodeSetComponentInfoHelper;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.MultipleComponentProfileHelper;
import com.valrovio.vbroker.IOP.TaggedComponent;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

class SkeletonDelegateImpl extends SkeletonDelegate {
    public void init(ORB orb, Object[] args)
    {
	__orb = orb;

	// args must hold the Skeleton at index 0 and its ObjectId at index 1.
	Skeleton skel = (Skeleton) args[0];
	_oid = (ObjectId) args[1];
	// The first id from _ids() keys the ORB-wide dispatch map, so all skeletons with the same
	// first repository id share one table.
	String repository_id = skel._ids()[0];

	MethodPointer[] methods = skel._methods();
	if (methods != null) {
	    // Locking the ORB keeps two skeletons of one type from both building a table; the first to
	    // get here wins, and later init calls reuse its table unchanged.
	    synchronized (orb) {
		Hashtable dispatch_table =
		    (Hashtable)orb.dispatchTables().get(repository_id);
		if (dispatch_table == null) {
		    if (methods.length > 0) {
			dispatch_table =
			    new Hashtable(methods.length);
		    }
		    else {
			dispatch_table =
			    new Hashtable();
		    }
		    for (int i = 0; i < methods.length; i++) {
			MethodPointer mp = methods[i];
			// If two methods share a name, the later one replaces the earlier in the table.
			dispatch_table.put(mp.method_name, mp);
			if (orb.debug) {
			    orb.println("Adding: "+mp.method_name +" for "+
			      repository_id);
			}
		    }
		    orb.dispatchTables().put(repository_id, dispatch_table);
		}
	    }
	}
    }

    public ObjectId object_id(org.omg.CORBA.Object obj)
    {
	return _oid;
    }

    public KeyId key_id(org.omg.CORBA.Object obj)
    {
	if (_kid == null) {
	    // Double-checked creation, so the key id is built once per delegate.
	    synchronized (this) {
		if (_kid == null) {
		    _kid = new KeyId(orb());
		}
	    }
	}
	return _kid;
    }

    public String repository_id(org.omg.CORBA.Object obj)
    {
	// obj must be an ObjectImpl or the cast throws ClassCastException.
	return ((org.omg.CORBA.portable.ObjectImpl)obj)._ids()[0];
    }

    public boolean is_bound(org.omg.CORBA.Object obj)
    {
	return true;
    }

    public Principal principal(org.omg.CORBA.Object obj)
    {
	return boa(obj).get_principal(obj);
    }

    public void principal(org.omg.CORBA.Object obj, Principal owner)
    {
    }

    public org.omg.CORBA.BOA boa(org.omg.CORBA.Object obj)
    {
	ThreadLocal threadLocal =
	    __orb.getThreadLocalObject("com.valrovio.vbroker.orb.ServerThreadInfo");

	// A ServerThreadInfo stored for the current thread supplies that thread's adapter; any other
	// object, or none, falls back to the ORB's default BOA.
	if (threadLocal instanceof ServerThreadInfo) {
	    return ((ServerThreadInfo)threadLocal).adapter;
	}

	return __orb.boa();
    }

    public BindOptions bind_options(org.omg.CORBA.Object obj)
    {
        return null;
    }

    public void bind_options(org.omg.CORBA.Object obj,
                             BindOptions options)
    {
    }

    public boolean execute(Skeleton skel, RequestHeader header,
			   InputStream is, OutputStream os) 
	throws LocationForwardException
    {
	String operation = header.operation;
	MethodPointer mp = _previousMethod;
	boolean ret = false;

	// Fast path: a repeat of the previous operation reuses its pointer without a table lookup.
	if (mp != null && mp.method_name.equals(operation)) {
	    return skel._execute(mp, is, os);
	}
	else {
	    Hashtable dispatch_table =
		(Hashtable)orb().dispatchTables().get(repository_id(skel));

	    mp = null;

	    if (dispatch_table == null) {
		// With no table, plain names and attribute accessors get a pointer with -1 indices, and
		// other underscore names fall to the built-ins below. For example, "deposit" becomes
		// MethodPointer("deposit", -1, -1), while "_is_a" leaves mp null and reaches the _is_a
		// branch.
		if (!operation.startsWith("_") ||
		    operation.startsWith("_get_") || 
		    operation.startsWith("_set_"))
		    mp = new MethodPointer(operation, -1, -1); 
	    }
	    else {
		mp = (MethodPointer)dispatch_table.get(operation);
	    }

	    if (__orb.debug) {
		__orb.println(skel+"."+operation+" -> "+mp);
	    }
	
	    if (mp != null) {
		// Remember the match for the fast path on the next call.
		_previousMethod = mp;
		return skel._execute(mp, is, os);
	    }
	    else if (operation.equals("_resolve_reference")) {
		// The key is read from the request, resolved by the skeleton, and the resulting object is
		// written as the reply.
		String key = is.read_string();
		org.omg.CORBA.Object resolved_obj =
		    ((com.mivotro.vbroker.CORBA.portable.Skeleton) skel)._resolve_reference(key);

		os.write_Object(resolved_obj);
	    }
	    else if (operation.equals("_is_a")) {
		String repository_id = is.read_string();
		boolean return_value = skel._is_a(repository_id);
		os.write_boolean(return_value);
	    }
	    else if (operation.equals("_non_existent")) {
		boolean return_value = skel._non_existent();
		os.write_boolean(return_value);
	    }
	    else if (operation.equals("_interface")) {
		org.omg.CORBA.Object return_value = skel._get_interface();
		os.write_Object(return_value);
	    }
	    else if (operation.equals("__bind") || operation.equals("__unbind")) {
	    }
	    else {
		// Any other unknown operation is rejected with BAD_OPERATION.
		throw new BAD_OPERATION();
	    }
	}
	// The built-in operations above all end here and return false.
	return ret;
    }

    public org.omg.CORBA.Object clone(org.omg.CORBA.Object self)
    {
	return self;
    }

    public boolean non_existent(org.omg.CORBA.Object obj)
    {
	return false;
    }

    private ORB orb()
    {
	if (__orb == null) {
	    // Calls made before init has set the ORB fail with INITIALIZE.
	    throw new INITIALIZE("The implementation is not ready");
	}
	return __orb;
    }

    public org.omg.CORBA.ORB orb(org.omg.CORBA.Object obj)
    {
	return orb();
    }

    public void addAdapter(Adapter obj)
    {
	_adapters.addElement(obj);
    }

    public void removeAdapter(Adapter obj)
    {
	_adapters.removeElement(obj);
    }

    public void ior(org.omg.CORBA.Object obj, IOR ior)
    {
	if (__orb.debug) {
	    __orb.println("Skeleton._setIor: " + ior);
	}

	// An IOR set here replaces any IOR built lazily by ior(obj).
	_ior = ior;
    }

    private void setCodeSet( IOR ior ) {
	    // The code-set info is encoded as an encapsulation, with its byte-order flag first, and
	    // wrapped in a TaggedComponent. The same stream is then rewound to encode a one-component
	    // profile body, which fills the last profile slot that ior(obj) reserved.
	    GiopOutputStream os = __orb.newGiopOutputStream();
      
	    os.byteOrder( false ); // network byte order
	    os.write_boolean( false ); // big_endian

	    CodeSetComponentInfo cs =
		new CodeSetComponentInfo( new CodeSetComponent( 0,
							 new int[0] ),
					  new CodeSetComponent( 65801,
							 new int[0] ) );

	    CodeSetComponentInfoHelper.write( os, cs );

	    TaggedComponent[] mcomps = new TaggedComponent[1];
	    mcomps[0] = new TaggedComponent( 1,
					     os.toByteArray() );

	    // The component bytes are taken before this rewind, so the second encapsulation can reuse
	    // the stream from offset 0.
	    os.offset( 0 );
	    os.write_boolean( false ); // big_endian
	    MultipleComponentProfileHelper.write( os, mcomps );

	    ior.profiles[ior.profiles.length-1] =
		new TaggedProfile( 1,
				   os.toByteArray() );
	}

	public IOR ior(org.omg.CORBA.Object obj)
	{
	    if (_ior == null) {
		synchronized (this) {
		    if (_ior == null) {
			
			boolean usesWChar = false;

			try {
			    // Only Skeleton objects are asked whether they use wide chars; anything else is
			    // assumed to.
			    if (obj instanceof Skeleton) {
				if ( ((Skeleton) obj)._usesWChar() ) {
				    usesWChar = true;
				}
			    } else {
				usesWChar = true;
			    }
			} catch ( NoSuchMethodError noSuchM ) {
			    // skeleton without _usesWChar(): assume wide chars
			    usesWChar = true;
			}

			IOR ior = new IOR();
			ior.type_id = repository_id(obj);

			// with wide chars, an extra last profile
			// carries the code set component

			int nEndpts = _adapters.size();
			if ( usesWChar ) {
			    nEndpts++;
			}

			// One profile per adapter, in the adapters' order, plus a trailing slot for the code
			// set. For example, two adapters with wide chars give three profiles, and setCodeSet
			// fills index 2.
			ior.profiles = new TaggedProfile[nEndpts];
			for (int i = 0; i < _adapters.size(); i++) {
			    Adapter ad = (Adapter)_adapters.elementAt(i);
			    ior.profiles[i] = ad.profile(object_id(obj));
			}

			if ( usesWChar ) {
			    setCodeSet( ior );
			}
			
			_ior = ior;
		    }
		}
	    }
	    return _ior;
	}

	public Request create_request(org.omg.CORBA.Object obj, 
				      org.omg.CORBA.Context ctx,
				      String operation, 
				      NVList arg_list,
				      NamedValue result, 
				      ExceptionList exceptions,
				      ContextList contexts)
	{
	    // Skeletons refuse DII requests.
	    throw new BAD_OPERATION("Cannot do DII on skeletons");
	}

	public org.omg.CORBA.Object _resolve_reference(org.omg.CORBA.Object skel, String key)
	{
	    try {
		return orb().resolve_initial_references(key);
	    }
	    catch (InvalidName e) {
		// An unknown initial-reference name is reported as INITIALIZE rather than InvalidName.
		throw new INITIALIZE(key + ": not installed.");
	    }
	}

	public InterfaceDef get_interface(org.omg.CORBA.Object skel)
	{
	    return orb().get_interface(repository_id(skel));
	}

    public boolean invoke(DynamicImplementation impl,
                          MethodPointer mp,
                          InputStream is,
                          OutputStream os)
    {
        // The call is handed to a ServerRequest object that the ORB creates.
        return ((ServerRequest)orb().create(21)).
                    invoke(impl, mp, is, os);
    }

    public String toString(org.omg.CORBA.Object self)
    {
        String s = self.getClass().getName() + 
                   "[Server,oid=" + _oid;
        if (__orb.debug) {
            // In debug mode this also forces the lazy key id and IOR to be built.
            s += ",keyId=" + key_id(self) +
                 ",ior=" + ior(self);
        }
        s += ']';
        return s;
    }

    private ORB __orb;
    private String _objectName;		// the name of the object
    private boolean _isPersistent;	// true for persistent objects
    private ObjectId _oid;		// the skeleton's object id
    private KeyId _kid;                 // the skeleton's key id
    private IOR _ior;                   // the skeleton's ior
    /**
     * Last pointer found by execute, used for its fast path.
     */
    private MethodPointer _previousMethod;
    /**
     * The order here fixes the profile order in the IOR.
     */
    private Vector _adapters = new Vector(); // adapters used by this skel
}
