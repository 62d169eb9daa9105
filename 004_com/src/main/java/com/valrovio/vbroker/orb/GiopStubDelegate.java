/*
 * Implements the client side of a CORBA object reference, sending requests over GIOP connections
 * that come from the protocol's connection factory. init stores the target IOR in the shared
 * server info. bind and locate then walk its profiles, following location forwards, to pick a
 * connection and object key, and request and invoke build, send and decode messages, consulting
 * the client interceptor at each stage. The methods share _serverInfo and the flags _bound,
 * _did_bind and _firstBind. invoke turns communication failures and location-forward replies into
 * TRANSIENT, which the built-in operations catch by calling themselves again, and that call
 * rebinds through request. init must run before any other method.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHolder;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.IOP.ServiceContext;
import com.valrovio.vbroker.IOP.TAG_VSGN_LIOP;
import com.valrovio.vbroker.IOP.TAG_VSGN_LOCATOR;
import com.valrovio.vbroker.interceptor.BindInterceptor;
import com.valrovio.vbroker.interceptor.ClientInterceptor;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.UserException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client-side delegate that talks to the object server over GIOP.
 **/

public class GiopStubDelegate 
       extends StubDelegate
      implements Cloneable, GarbageCollector.Collectable {

	 // ==================================================
     // constants 
 	

    private static final ServiceContext[] SERVICE_CONTEXTS 	= new ServiceContext[0];
    /**
     * Principal name placed in request headers when neither this delegate's principal nor the
     * ORB's default principal supplies one.
     */
    private static final byte[] EMPTY_PRINCIPAL 			= new byte[0];
    
    
    // ==================================================
    // fields

    
    private ORB _orb;
    private BindOptions _bind_options;
    private Principal _principal;
    /**
     * Set after a "__bind" request succeeds, or when the object id is a ForeignId; collect sends
     * "__unbind" only when it is set. Cleared on communication failure, on a location forward and
     * in clones.
     */
    private boolean _did_bind = false;
    /**
     * True after a successful locate; request calls bind whenever it is false.
     */
    private boolean _bound = false;
    /**
     * The first bind, and the first after a location forward, goes straight to locate; later binds
     * take the rebind path, which needs enable_rebind.
     */
    private boolean _firstBind = true;
    private ClientInterceptor _interceptor;
    private GiopProtocol _protocol;
    /**
     * When set, bind follows a successful bind with a "__bind" request to the server.
     */
    private boolean _sendBind;
    /**
     * Holds the original IOR, the forward IOR being followed, the chosen profile, its object key
     * and the connection; a location forward replaces the whole object.
     */
    private GiopStubDelegateServerInfo _serverInfo;
    

    // ==================================================
    // methods 


	public void init(ORB orb, Object[] args) {
	    _orb = orb;
	    _serverInfo = new GiopStubDelegateServerInfo();
	    // args holds the IOR, then the stub, then the protocol. Both references start out equal;
	    // locate follows forward_ior, which locate replies may replace while ior keeps the
	    // reference bind reports.
	    _serverInfo.ior = _serverInfo.forward_ior = (IOR) args[0];
	    _bind_options = new BindOptions();
	    // enable_rebind gates the rebind path in bind and the conversion of COMM_FAILURE to
	    // TRANSIENT in invoke.
	    _bind_options.defer_bind = false;
	    _bind_options.enable_rebind = true;
	    ((org.omg.CORBA.portable.ObjectImpl)args[1])._set_delegate(this);
	    _interceptor = _orb.clientInterceptorFactory().create((org.omg.CORBA.Object)args[1]);
	    
	    if (!(args[2] instanceof GiopProtocol)) {
	    	throw new INTERNAL("GiopStubDelegate requires GiopProtocol");
	    }
	    _protocol = (GiopProtocol) args[2];
	    
	    _sendBind = _orb.backwardCompatible || _orb.getPropertyManager().getBoolean("ORBsendBind");
	}
	
    /**
     * Uses the first profile with tag 0, whatever profile is connected; for tags [LIOP, 0, 0] the
     * second profile's key is returned.
     */
    public ObjectId object_id(org.omg.CORBA.Object obj) {
    	for (int i = 0; i < _serverInfo.ior.profiles.length; i++) {
    	    if (_serverInfo.ior.profiles[i].tag == 0) { // IIOP profile
				if (_protocol == null) {
				   throw new NO_IMPLEMENT();
				}
				byte[] oid = _protocol.objectKey(_serverInfo.ior.profiles[i]);
				return _orb.toObjectId(oid);
			} //if
	    } //for
	    throw new INV_OBJREF("Unknown profile tag");
	}

	/**
	 * Reflects the profile picked by the last locate, which can differ from object_id after a
	 * location forward.
	 */
	public ObjectId current_object_id(org.omg.CORBA.Object obj) {
	    // object key of the profile we are currently connected to
	    return _orb.toObjectId(_serverInfo.objectKey); 
	}

	public IOR ior(org.omg.CORBA.Object obj) {
	    return _serverInfo.ior;
	}

	/**
	 * Only ior changes; the next locate still follows the current forward_ior.
	 */
	public void ior(org.omg.CORBA.Object obj, IOR i) {
	    _serverInfo.ior = i;
	}

	public org.omg.CORBA.ORB orb(org.omg.CORBA.Object obj) {
	    return _orb;
	}

	public String repository_id(org.omg.CORBA.Object obj) {
	    return _serverInfo.ior.type_id;
	}

	public boolean is_bound(org.omg.CORBA.Object obj) {
	    return _bound;
	}

	public Principal principal(org.omg.CORBA.Object obj) {
	    return _principal;
	}

	public void principal(org.omg.CORBA.Object obj, Principal p) {
	    _principal = p;
	}

	public BindOptions bind_options(org.omg.CORBA.Object obj) {
	    return _bind_options;
	}
	
	public void bind_options(org.omg.CORBA.Object obj, BindOptions options) {
	    if (options == null) {
		   throw new BAD_PARAM("Null bind options");
		} //if
	    _bind_options = options;
	}

	public String toString(org.omg.CORBA.Object obj) {
	    // Calls object_id, so an IOR with no tag-0 profile makes toString throw INV_OBJREF.
	    String s = "[GiopStubDelegate,oid=" + object_id(obj);
	    if (_orb.debug) {
			s += ",ior=" + _serverInfo.ior;
			s += ",connection=" + _serverInfo.connection;
	    } //if
	    return s + "]";
	}
				
	/**
	 * Returns at once when already bound and the peer connection is still alive.
	 */
	public synchronized void bind(org.omg.CORBA.Object obj) {
	    if (is_bound(obj) && _serverInfo.connection != null &&
			_serverInfo.connection.connection().isPeerAlive()) {
			return;
	    } //if
	    if (_firstBind) {
			if (_orb.debug) {
			    _orb.println("GiopStubDelegate: binding to " + _serverInfo.ior);
			} //if
			// If locate throws, _firstBind stays true, so the next bind starts again from a plain
			// locate.
			locate(obj);		// locate the object by passing a locate request
			_firstBind = false;
			_bound = true;
	    } else { // ! _firstBind
			if (! _bind_options.enable_rebind)  {
				throw new NO_IMPLEMENT();
			} //if
			if (_orb.debug) {
			    _orb.println("GiopStubDelegate: rebinding to " + _serverInfo.ior);
			} //if
			BindInterceptor bi = _orb.bindInterceptor();
			Closure clo = null;
			IORHolder ior = new IORHolder(_serverInfo.ior);
			boolean doLocate = true;
			// The bind interceptor may supply a replacement IOR, which becomes both references. If
			// it declines and the first profile is a locator profile, no locate is attempted.
			if (bi != null) {
			    clo = new Closure();
			    if (bi.rebind(ior, obj, clo)) {
				   _serverInfo.ior = ior.value;
				   _serverInfo.forward_ior = ior.value; 
				   // we want to set both of these
				   // otherwise forward will be used for rebinds
			    } 
			       else {
					if (ior.value.profiles[0].tag == TAG_VSGN_LOCATOR.value) { // locator profile
					   doLocate = false;
				    } //if
			       }
			} //if
			
			// With proxying on, the first locate for any object other than an AliasManager is
			// failed at once with COMM_FAILURE, so rebind_failed lets the interceptor pick another
			// reference.
			boolean go = (_orb.proxy() | _orb.getPropertyManager().getBoolean("ORBalwaysProxy")); 

			if (doLocate) {
			    // Each pass clears the connection and _bound, then locates. On failure
			    // rebind_failed either supplies a new IOR for another pass, stops at a locator
			    // profile, or gives up with NO_IMPLEMENT; without an interceptor every failure is
			    // NO_IMPLEMENT.
			    while (true) {
					boolean doRebind = false;
					try {
					    _serverInfo.connection = null;
					    _bound = false;
					    if (go) {
					    	go = false;
							if (! (obj instanceof com.valrovio.vbroker.gatekeeper.AliasManager)) {
							    throw new COMM_FAILURE("Proxying is enabled");
							} //if
					    } //if
					    locate(obj);
					    _bound = true;
					} 
					  catch (SystemException se) {
						if (_orb.debug) {
						    _orb.println("GiopStubDelegate: rebind_failed: " + 								se.toString());
						} //if
						if (bi == null) {
						    throw new NO_IMPLEMENT();
						} //if
						// The interceptor is shown the current reference, not the one it returned
						// earlier.
						ior.value = _serverInfo.ior; 
						doRebind = bi.rebind_failed(ior, obj, clo);
						if (doRebind) {
						    _serverInfo.ior = ior.value;
						    _serverInfo.forward_ior = ior.value; 
						    // update both so the next locate uses the new reference
						} 
						else if (ior.value.profiles[0].tag == TAG_VSGN_LOCATOR.value) { // locator profile
						    doLocate = false;
						    break; // break while (true) loop
						} //else
					} //catch
					// A successful locate leaves doRebind false and _bound true, which ends the
					// loop.
					if (! doRebind) {
					    if (_bound) {
							break;
						} 
						else {
							throw new NO_IMPLEMENT();
						} //else
					} //if
				} //while for rebind
			} // doLocate

			// If still unbound with doLocate true, a plain NO_IMPLEMENT is thrown; otherwise the
			// locator profile is decoded to name the missing object in the message.
			if (! is_bound(obj)) {
			    if (doLocate) {
					throw new NO_IMPLEMENT();
			    } //if
			    // we got a locator profile, the object is not bound anymore
			    // ior contains the locator profile
			    GiopInputStream in = _orb.newGiopInputStream(ior.value.profiles[0].profile_data);
				// The encapsulation's first boolean is its byte order, which must be applied
				// before the body is read.
				in.byteOrder(in.read_boolean());
				LocatorProfileBody lb = LocatorProfileBodyHelper.read(in);
			    String s = "\n  Could not locate the following object:";
			    if (ior.value.type_id != null) {
			        s += "\n\t repository id : " + ior.value.type_id;
			    } //if
			    if ((lb.object_name != null) && (! lb.object_name.equals(""))){
			        s += "\n\t   object name : " + lb.object_name;
			    } //if
			    if ((lb.host != null) && (! lb.host.equals(""))) {	
					s += "\n\t     host name : " + lb.host;
			    } //if
			    throw new NO_IMPLEMENT(s+"\n");	

			} else {
			    if (_orb.debug) {
				   _orb.println("GiopStubDelegate: rebind_succeed");
				} //if
			    if (bi != null) {
					bi.rebind_succeeded(_serverInfo.ior, obj, clo);
			    } //if
			}
	    } //else not first bind
	    // Runs after both the first-bind and the rebind paths; a ForeignId is only marked as
	    // bound, with no request sent.
	    if(_sendBind) {
		    ObjectId oid = object_id(obj);
		    if (! (oid instanceof ForeignId)) {
				sendBind(obj);
			} else {
				_did_bind = true;
			}
		}
	}
		
	/**
	 * Sends "__bind" at most once per binding. A TRANSIENT, such as one from a location forward,
	 * is retried by calling this method again, and that call rebinds through request.
	 */
	private void sendBind(org.omg.CORBA.Object obj) {
	    if (! _did_bind) {
			try {
			    invoke(obj, request(obj, "__bind", true), null);
			    _did_bind = true;
			} 
			  catch (TRANSIENT T) {
			    sendBind(obj);
			} //catch
	    } //if
	}

	/**
	 * @see java.lang.Object#finalize
	 **/
	public void finalize() {
	    // Work is deferred to the ORB garbage collector, which later calls collect for this
	    // delegate.
	    _orb.garbageCollector().addCollectable(this);
	}

	/**
	 * When a bind was sent, "__unbind" goes out through a fresh ObjectImpl wired to this delegate.
	 * The finally block then releases the connection and deregisters this delegate even if that
	 * request throws.
	 */
	public void collect(long timestamp) {
	    try { 
		if (_did_bind) {
		    BindOptions options = new BindOptions();
		    options.enable_rebind = false;
		    org.omg.CORBA.portable.ObjectImpl impl = new ObjectImpl();
		    impl._set_delegate(this);
			invoke(impl, request(impl,"__unbind",false), null); 
		} //if
	 } finally { 
	    if (_serverInfo.connection != null) {
		 	_serverInfo.connection.release();
		} //if
	    _orb.garbageCollector().removeCollectable(this);
	 }
	}

	public boolean is_a(org.omg.CORBA.Object obj, String logical_id) {
	    // Checks locally first, against the superclass and then the IOR's type id; only when both
	    // fail is an "_is_a" request sent, and a TRANSIENT restarts the whole check.
	    boolean is_a = super.is_a(obj, logical_id);
	    if (! is_a ) {
			is_a = (logical_id.equals(_serverInfo.ior.type_id));
	    } //if
	    if (! is_a) {
			try {
			    OutputStream out = request(obj,"_is_a",true);
			    out.write_string(logical_id);
			    // get the result	
			    InputStream in = invoke(obj,out, null); 
			    is_a = in.read_boolean();
			} 
			  catch (TRANSIENT T) {
			      return is_a(obj,logical_id);
			} //catch
	    } //if
	    if ( _orb.debug ) {
			_orb.println(obj + "._is_a(" + 
			((logical_id==null) ? "null" : logical_id)
			+ ") -> " + is_a);
	    } //if
	    return is_a; 
	}
		
	public InterfaceDef get_interface(org.omg.CORBA.Object obj) {
	    try { 
		// A TRANSIENT, for example after a location forward, repeats the request; the new call
		// rebinds first.
		OutputStream out = request(obj,"_interface",true);
		InputStream in = invoke(obj,out,null);
		org.omg.CORBA.Object o = in.read_Object();
		InterfaceDef inter = _orb.helper().object_to_interface(o);
		return inter;
	   } 
	     catch (TRANSIENT T) {
		  return get_interface(obj);
		} //catch
	}
		
	public org.omg.CORBA.Object _resolve_reference(org.omg.CORBA.Object obj, String name){
	    try {
	      // Same retry-on-TRANSIENT pattern as get_interface.
	      OutputStream out = request(obj,"_resolve_reference",true);
			out.write_string(name);
			// Get the result.
			InputStream in = invoke(obj,out,null);
			return in.read_Object();
	    } 
		  catch (TRANSIENT T) {
			return _resolve_reference(obj, name);
	    } //catch
	}

	public synchronized boolean non_existent(org.omg.CORBA.Object obj) {
	    // rebinding is disabled for this call; the previous options are restored afterwards
	    BindOptions options = _bind_options;
	    _bind_options = new BindOptions();
	    _bind_options.enable_rebind = false;
	  

	    try {
		// With enable_rebind false, invoke rethrows COMM_FAILURE instead of TRANSIENT, so the
		// SystemException branch reports the object as non-existent.
		OutputStream out = request(obj, "_non_existent",true);
	    InputStream in = invoke(obj, out, null);
		return in.read_boolean();
	    } 
	    	catch (TRANSIENT T) {
		    // This recursive call saves the already-disabled options as its own, and the outer
		    // finally still restores the caller's original options.
		    return non_existent(obj);
	    } 
	    // any other system failure means the object does not exist
	    catch (SystemException e1) {
			return true;
		}
		finally { 
	    	_bind_options = options;	
	    }
	    
	} //non existent

	/**
	 * Walks forward_ior's profiles, skipping LIOP ones. For each, it releases the old connection,
	 * connects through the factory, records the profile and key, and sends a locate request. A
	 * null reply returns; an IOR becomes the new forward_ior, and the scan restarts at its first
	 * profile.
	 */
	private void locate(org.omg.CORBA.Object obj) {
	    // Allows one restart after COMM_FAILURE for the whole locate call, not one per profile.
	    boolean retried = false;
	    while (true) {
			for (int i = 0; i < _serverInfo.forward_ior.profiles.length; i++) {
			    if (_serverInfo.forward_ior.profiles[i].tag != TAG_VSGN_LIOP.value) { // profiles with this tag are skipped
					try {	
					    if (_serverInfo.connection != null) {
							_serverInfo.connection.release();
							_serverInfo.connection = null;
				   	    } //if
				   	    
					    if (_protocol == null) {
						   throw new NO_IMPLEMENT();	
					   	} //if

					    GiopConnectionFactory factory =
						_protocol.giopConnectionFactory();
					    if (factory==null) {
						   // A missing factory skips the profile, unless it is the last one.
						   if (i == _serverInfo.forward_ior.profiles.length - 1) {
							   throw new NO_IMPLEMENT();
						   } //if
						   continue;
						} //if
						
					    if (_orb.debug) {
						  _orb.println("GiopStubDelegate is about to connect to " +
							_serverInfo.forward_ior.profiles[i]);
						} //if
					    _serverInfo.connection = factory.connect(_serverInfo.forward_ior.profiles[i]);
					} 
					  catch (SystemException se) {
					    	if (_orb.debug) {
						   		_orb.println("GiopStubDelegate failed to connect to " +
							_serverInfo.forward_ior.profiles[i]);
						} //if
						// Ignore this profile, unless it was the last one
						if (i == _serverInfo.forward_ior.profiles.length - 1) {
							throw new NO_IMPLEMENT();
						} //if
						continue;
					} //catch
					_serverInfo.taggedProfile = _serverInfo.forward_ior.profiles[i];
					_serverInfo.objectKey = _protocol.objectKey(_serverInfo.taggedProfile);
					IOR ior = null;
					try {
					    ior = _serverInfo.connection.locate(_serverInfo.objectKey);
					} 
					  catch (COMM_FAILURE e) { 
						// Closes the failed connection; a restart or the next profile opens a
						// fresh one.
						_serverInfo.connection.close();
						// A communication failure during locate restarts the scan once, on a new
						// connection (the server may have closed an idle one); after that it skips
						// this profile, unless it was the last one.
						if (!retried) {
							retried = true;
							break;
						} //if
						if (i == _serverInfo.forward_ior.profiles.length - 1) {
							throw new NO_IMPLEMENT();
						} //if
						continue;
					} //catch
					// The object is here, so the connection, profile and key just set stay in use.
					if (ior == null) {return;} 
					// object_here
					_serverInfo.forward_ior = ior;
					break; 
					// will restart the loop at the new location
			    } // if
				// Reached only after a skipped LIOP profile, since every other path leaves the
				// iteration; an IOR whose profiles are all LIOP ends here.
				if (i == _serverInfo.forward_ior.profiles.length - 1) {
					// no usable profile left
					throw new NO_IMPLEMENT();
				} //if
			} // for
			// With no profiles the for loop does nothing, and this throw stops the while loop from
			// spinning.
			if (_serverInfo.forward_ior.profiles.length == 0) {
				throw new NO_IMPLEMENT();
			} //if
	} // while true
	} //locate
		
	public Connection connection(org.omg.CORBA.Object obj) {
	    if (_serverInfo != null && _serverInfo.connection != null) {
			return _serverInfo.connection.connection();
		} 
	    else {
			return null;
		} //else
	}


	public OutputStream request(org.omg.CORBA.Object obj,
			String operation, boolean responseExpected) {
	    return request(obj, operation, responseExpected,false);
	}
	
	public OutputStream request(org.omg.CORBA.Object obj,
			String operation, boolean responseExpected,
			boolean noByteBuffer) {
	    // Binds when unbound. The second check covers a bound state with no connection, and info
	    // is re-read after that bind.
	    if (!is_bound(obj)) {
			bind(obj);
	    } //if
	    GiopStubDelegateServerInfo info = _serverInfo;
	    if (info.connection == null) {
	      	bind(obj);
			info = _serverInfo;
	    } //if
	    
	    // In proxy mode every request expects a reply, including oneway ones.
	    if (_orb.proxy()) {responseExpected = true;} //if
	    
	    byte[] name = null; 
     
	    // Principal precedence: this delegate's principal, then the ORB default principal, then
	    // the empty array.
	    if(_principal != null ) {
	    	name = _principal.name(); 
	    } else {
	      if(_orb.default_principal() != null ) {
	   	 	 name = _orb.default_principal().name();
	   	  }
	    } //else
	    if(name == null) {
	    	name = EMPTY_PRINCIPAL;
	    } //if
	    // The request id comes from the connection, and the object key from the profile chosen by
	    // the last locate.
	    RequestHeader header = new RequestHeader(SERVICE_CONTEXTS,
					 info.connection.
					 requestId(), responseExpected,
					 info.objectKey,
					 operation, name);

	    GiopOutputStream out;
	    // The interceptor may replace the header. Its closure travels on the stream, so invoke
	    // hands the same closure to the later hooks.
	    if (_interceptor != null){
			RequestHeaderHolder holder = new RequestHeaderHolder(header); 
			// the interceptor may replace the header
			Closure clo = new Closure();
			_interceptor.prepare_request(holder, clo);
			RequestHeader hdr = holder.value;
			out = info.connection.createRequest(hdr,noByteBuffer);
			out.closure(clo);
	    } //if
		else {
		    out = info.connection.createRequest(header,noByteBuffer);
	    } //else
	    // The stream holds its own duplicate of the connection, which invoke releases in its
	    // finally block.
	    out.connection(info.connection.duplicate());
	    return out;
	}


	public InputStream invoke(
		org.omg.CORBA.Object obj, OutputStream stream,
		StringHolder operation) {
	    return invoke(obj,stream,operation, null, null);
	}

	public InputStream invoke(
		org.omg.CORBA.Object obj, OutputStream stream,
		StringHolder operation, org.omg.CORBA.Context ctx,
		ContextList ctx_list) {

	    if (!(stream instanceof GiopOutputStream)) {
	    	throw new org.omg.CORBA.INTERNAL("Invalid output stream: " + stream);
	    } //if

	    GiopOutputStream out = (GiopOutputStream) stream;
	    GiopConnection con = out.connection();
	    // Stays true until a request expecting a reply has been sent; on COMM_FAILURE it chooses
	    // send_request_failed or receive_reply_failed.
	    boolean client_error = true; 
	    Closure clo = out.closure();

	    try {
		if (ctx != null)  {
		    if (ctx_list == null) {
			throw new BAD_PARAM("Null context list");
		    } //if
		    ((Context )ctx).write(out, ctx_list);
		}

		if (_interceptor != null) {

		    RequestHeader hdr = out.request();
		    // A replacement stream from the interceptor gets the original header reattached. con
		    // remains the connection of the stream passed in.
		    OutputStream o = _interceptor.send_request(hdr,
							       stream, clo);
		    if (o != null) {
			if (!(o instanceof GiopOutputStream)) {
			    throw new org.omg.CORBA.INTERNAL("Invalid output stream: " + o);	
			}
			out = (GiopOutputStream) o;
			out.request(hdr);
		    } //if
		} //if
		
		try {
		    int reqId = out.request().request_id;
		    boolean isResponse = out.request().response_expected;
		    con.send_request(reqId, out, isResponse);

		    if (_interceptor != null) {
			_interceptor.
			    send_request_succeeded(out.request(), clo);
		    } //if

		    // Oneway requests return null and are never marked as reply errors.
		    if (!isResponse) {
			return null;
		    } //if
		    client_error = false; 
		    
		    //
		    // Receive the reply
		    //
		    GiopMessage reply = con.receive_reply(reqId);
		    if (reply.header().message_type != 1) { // Reply
			throw new MARSHAL("Expected a reply: " + _orb.messageType(reply.header()));
		    } //if
		    GiopInputStream i = reply.buffer();

		    ReplyHeader hdr = (ReplyHeader) reply.operationHeader();
		    
		    if (_orb.debug) {
			   _orb.println("Read: " + hdr);
			} //if
		
		    Environment env = _orb.create_environment();
		    try {
			switch (hdr.reply_status.value()) {
			case 0: // no exception
			    break;
			case 1: // user exception
			    // Reads the repository id and then rewinds, so the caller reads the whole
			    // exception; the id is returned through the operation holder.
			    int pos = i.offset();
			    //
			    // remove rep. id string.
			    //
			    String rep_id = i.read_string(); 

			    i.offset(pos); 
			    if ( _interceptor != null ){
				env.exception(new UserException(rep_id,i));
			    } //if
			    if (operation == null) {
				throw new UNKNOWN("received unexpected user exception: "
					+ rep_id);
			    } //if
			    operation.value = rep_id;
			    break;
			case 2: // system exception
				
			    // A COMM_FAILURE reported by the server clears the bind flags and becomes
			    // TRANSIENT, so the caller's retry rebinds.
			    SystemException se = SE.read(i);
			    if (se instanceof COMM_FAILURE) {
				_bound = false;
				_did_bind = false;
				se = new TRANSIENT(se.toString());
			    }
			    env.exception(se);
			    throw se;
			case 3: // location forward
			    // can't assume _serverInfo is not modified in rebind		
			    synchronized (GiopStubDelegate.this) { 
				GiopStubDelegateServerInfo info = new GiopStubDelegateServerInfo();
				info.ior = _serverInfo.ior;
				info.forward_ior = IORHelper.read(i);
				_bound = false;
				_did_bind = false;
				_firstBind = true;
				if (_serverInfo.connection != null) {
				    _serverInfo.connection.release();
				} //if
				_serverInfo= info;
			    }
			    throw new TRANSIENT();

			default: throw new MARSHAL("Invalid reply: " + hdr);
			} //switch
		    } finally {

			// Runs for every status, including the thrown ones. The interceptor sees the stream
			// positioned at its end, and the returned stream, possibly a replacement, is rewound
			// to the body start.
			if (_interceptor != null) {
			    int pos = i.dataOffset();
			    i.offset(i.length());
			    InputStream o = _interceptor.
				receive_reply(hdr,i,env,clo);
			    if ( o != null ) {
				if (!(o instanceof GiopInputStream)) {
				    throw new org.omg.CORBA.INTERNAL("Invalid input stream: " + o);		  
				} //if
				i = (GiopInputStream) o;
			    } //if	
			    i.offset(pos);
			}
		    }
		    return i;
		} 
		  catch (COMM_FAILURE ce) {
		  	// Closes the connection and clears the bind flags. The error becomes TRANSIENT only
		  	// when rebinding is enabled, and non_existent relies on this.
		  	con.close();
		  	_bound = false;
		  	_did_bind = false;
		  	if (_interceptor != null) {
		  	    Environment env = _orb.create_environment();
		  	    env.exception(ce);
		  	    if (client_error) {
		  		_interceptor.send_request_failed(out.request(), env, clo);
		  	    } else {
		  		_interceptor.receive_reply_failed(out.request().request_id, env, clo);
		  	    } //else
		  	} //if
		  	if (_bind_options.enable_rebind) {
		  	    throw new TRANSIENT(ce.toString());
		  	} //if
		  	throw (ce);
		} //catch
	    } 
	    finally {
		// Releases the connection duplicate taken in request, on every path.
		con.release();
	    } //finally
	} //invoke

	

    public org.omg.CORBA.Object clone(org.omg.CORBA.Object obj) {
   	try {	
	    org.omg.CORBA.portable.ObjectImpl clone = (ObjectImpl) _orb.create(0);
   	    // The shallow copy shares the bind options, principal and interceptor; the server info is
   	    // cloned, and _did_bind is cleared so the clone sends its own bind.
   	    GiopStubDelegate o = (GiopStubDelegate) super.clone();
   	    o._serverInfo = (GiopStubDelegateServerInfo) _serverInfo.clone();
   	    o._did_bind = false;
   	    clone._set_delegate(o);
   	    return clone;
   	    } 
	      catch(CloneNotSupportedException e) {
   		  throw new INTERNAL(); 
   	} //catch
    }

	/**
	 * Creates a new dynamic request through the ORB.
	 *
	 * @param obj the target object.
	 * @param ctx the request context.
	 * @param operation the name of the operation to invoke.
	 * @param arg_list the arguments of the operation.
	 * @param result the result value.
	 * @param exceptions the exceptions the operation may raise.
	 * @param contexts the context list.
	 */
    public Request create_request(org.omg.CORBA.Object obj,           
								org.omg.CORBA.Context ctx,
								String operation,
								NVList arg_list,   
								NamedValue result,
								ExceptionList exceptions,
								ContextList contexts) {
	    // The arguments are packed in parameter order for the ORB factory.
	    Object[] args = new Object[] {obj, ctx, operation, 
	    							  arg_list, result, exceptions, contexts};
	    return (Request) _orb.create(14,args);
	}	

} //class GiopStubDelegate
