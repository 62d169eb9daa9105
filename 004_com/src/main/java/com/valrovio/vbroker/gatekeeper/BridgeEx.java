/*
 * Routes object binding and servant registration through a remote gatekeeper's AliasManager. init
 * adds this object to the ORB's chain bind interceptor and reads its settings. The first call that
 * needs the gatekeeper logs in lazily by resolving the configured URL to an AliasManager stub,
 * switching the ORB to proxy mode and retrying once if that fails. bind and rebind rewrite target
 * IORs into gatekeeper-resolved ones. The *_failed hooks swap in gatekeeper proxy aliases while
 * keeping the original IOR in the closure, and the *_succeeded hooks put that IOR back on the
 * object.
 */
package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.IOP.TAG_VSGN_LOCATOR;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.URLNaming.Resolver;
import com.valrovio.vbroker.URLNaming.ResolverHelper;
import com.valrovio.vbroker.interceptor.BindInterceptor;
import com.valrovio.vbroker.interceptor.ChainBindInterceptorHelper;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.orb.Delegate;
import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.LocatorProfileBody;
import com.valrovio.vbroker.orb.LocatorProfileBodyHelper;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ObjectId;
import com.valrovio.vbroker.orb.OrbObject;
import com.valrovio.vbroker.orb.PersistentId;
import com.valrovio.vbroker.orb.Registrar;
import com.valrovio.vbroker.orb.ServiceId;
import com.valrovio.vbroker.orb.SkeletonDelegate;
import com.valrovio.vbroker.orb.StubDelegate;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.Environment;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.Skeleton;

public class BridgeEx
  implements Registrar, BindInterceptor, OrbObject
{
  private ORB _orb;
  private AliasManager _aliasManager;
  /**
   * Stream id passed to exportWebServerAs by every later registerSkeleton; it stays 0 until
   * streamId is called.
   */
  private int _streamId;
  private boolean _firstTime = true;
  private String _url;
  /**
   * _noCallbacks comes from ORBdisableGateKeeperCallbacks and turns skeleton registration and
   * unregistration into early returns.
   */
  private boolean _debug, _noCallbacks;

  static String name() {
    return "IIOP Gate-Keeper";
  }
  
  /**
   * Installation in the chain bind interceptor comes first; a missing chain surfaces as
   * INITIALIZE, as does a null or empty ORBgatekeeperIOR.
   */
  public void init(ORB orb, Object[] an) {
    _orb = orb;

    try {
      ChainBindInterceptorHelper.narrow(
	_orb.resolve_initial_references("ChainBindInterceptor")).add(this);
    } catch(InvalidName e) {
      throw new INITIALIZE("Interceptors not installed: " + e);
    }

    _debug = _orb.debug;
    _noCallbacks = _orb.getBoolean("ORBdisableGateKeeperCallbacks");
    _url =_orb.getString("ORBgatekeeperIOR");
    if (_url == null || _url.equals(""))
      throw new INITIALIZE("No ORBgatekeeperIOR is found");
  }

  /**
   * Synchronized and rechecks _aliasManager, so once one login has stored the stub, callers that
   * saw null outside the lock skip it. ORBalwaysTunnel switches proxy mode on before the first
   * attempt. Any SystemException from login switches proxy mode on and retries once, and a failure
   * of the retry propagates to the caller.
   */
  private synchronized void loginHelper() {
    if (_aliasManager == null) {
      try {
	if (_orb.getBoolean("ORBalwaysTunnel")) {
	  if (_debug)
	    _orb.println("force HTTP tunneling");
	  _orb.proxy(true);
	}

	login();
      } catch(SystemException se) {
	_orb.println("WARNING: Attempting to use HTTP Firewall Proxy Server");
	_orb.println("         due to security restrictions: "+se);
	_orb.proxy(true);

	login();	// try again through the proxy
      }
    }
  }

  /**
   * Resolves _url with the URLNamingResolver and wraps the resolved IOR in a stub delegate from
   * the protocol matching that IOR. It binds the delegate eagerly (defer_bind false) with
   * rebinding allowed before attaching it to a fresh AliasManager stub. Any exception on this path
   * is rethrown as INTERNAL, which loginHelper catches as a SystemException to start its proxy
   * retry.
   */
  public void login() {
    _portable_stub_AliasManager am = new _portable_stub_AliasManager();

    if (_debug)
      _orb.println("Use WebNaming Resolver to resolv " + _url);

    try {
      org.omg.CORBA.Object urlResolver = 
	_orb.resolve_initial_references("URLNamingResolver");

      // Use URLNamingResolver to locate object with given URL
      Resolver res = ResolverHelper.narrow(urlResolver);
      org.omg.CORBA.Object obj = res.locate(_url);

      if (obj != null) {
	IOR ior = ((Delegate) ((ObjectImpl) obj)._get_delegate()).ior(obj);

	StubDelegate gkState = (StubDelegate) _orb.protocolManager()
	  .getProtocol(ior).createStubDelegate(am, ior);

	BindOptions bindOpt = new BindOptions();
	bindOpt.defer_bind = false;
	bindOpt.enable_rebind = true;
	gkState.bind_options(am, bindOpt);
	gkState.bind(am);

	am._set_delegate(gkState);
      }
    } catch (Exception e) {
      throw new INTERNAL("Can not find GateKeeper: " + e.toString());
    }

    // In debug mode, asks the gatekeeper for its banner, host and port, and warns when the banner
    // differs from the local ORB banner.
    if (_debug) {
      StringHolder banner = new StringHolder();
      StringHolder host = new StringHolder();
      StringHolder port = new StringHolder();
      am.getEnv(banner, host, port);

      _orb.println("Remote Environment:");
      _orb.println("\t" + host.value);
      _orb.println("\t" + port.value);

      if (!banner.value.equals(_orb.banner())) {
	_orb.println("WARNING: Mismatched VisiBroker for Java Runtimes");
	_orb.println("\tLocal:  \t\"" + _orb.banner() + "\"");
	_orb.println("\tRemote: \t\"" + banner.value + "\"");
      }
    }

    // Assigned only at the end, so a login that throws leaves _aliasManager null and the next
    // caller attempts login again.
    _aliasManager = am;
  }

  public void logout() {
  }
  
  /**
   * Fills host and port with the endpoint the gatekeeper reports, logging in first if needed.
   */
  public void endpoint(StringHolder host, IntHolder port) {
    if (_aliasManager == null)
      loginHelper();

    if (_debug) 
      _orb.println("Connecting to browser: " + _aliasManager);

    _aliasManager.getEndpoint(host, port);
  }

  public void streamId(int streamId) {
    _streamId = streamId;
  }

  /**
   * Resolves an object through the gatekeeper and returns the IOR held by its delegate; bind and
   * rebind use this to build replacement IORs.
   */
  public IOR getIOR(String hintId, String objName, String user) {
    org.omg.CORBA.Object obj = getObject(hintId, objName, user);
    return _orb.getDelegate(obj).ior(obj);
  }

  org.omg.CORBA.Object getObject(String hintId, String objName, String user) {
    if (_aliasManager == null)
      loginHelper();

    return _aliasManager.locate(hintId, objName, user, false);
  }
  
  /**
   * Exports the skeleton under all its repository ids and the current stream id, then replaces the
   * IOR in the skeleton's delegate with the alias's IOR.
   */
  public void registerSkeleton(org.omg.CORBA.portable.Skeleton skel) {
    if (_noCallbacks)
      return;
    
    if (_aliasManager == null) 
      loginHelper();

    org.omg.CORBA.Object alias = 
      _aliasManager.exportWebServerAs(skel, skel._ids(), _streamId);

    if (_debug)
      _orb.println("obj: " + skel + " alias: " + alias);

    SkeletonDelegate wss = (SkeletonDelegate) _orb.getDelegate(skel);
    wss.ior(skel, ior(alias));
  }

  public void unregisterSkeleton(org.omg.CORBA.portable.Skeleton skel) {
    if (_noCallbacks)
      return;

    if (_aliasManager == null)
      loginHelper();

    if (_debug)
      _orb.println("unregister: " + skel);

    try {
      _aliasManager.deactivateWebServer(skel);
    } catch(NO_IMPLEMENT nimp) {
      // deactivation not supported by the gatekeeper
    }
  }

  private IOR ior(org.omg.CORBA.Object alias) {
    return _orb.getDelegate(alias).ior(alias);
  }

  /**
   * Only an IOR with exactly one profile, tagged as a locator profile, is rewritten; for any other
   * IOR the method returns false and leaves the holder unchanged.
   */
  public boolean bind(IORHolder ior, org.omg.CORBA.Object obj, 
		      Closure closure)
  {
    if (_aliasManager == null) 
      loginHelper();

    if (_debug)
      _orb.println("binding ...");

    if (ior.value.profiles.length == 1
	&& ior.value.profiles[0].tag == TAG_VSGN_LOCATOR.value)
    {
      // The profile data is an encapsulation whose first boolean gives the byte order, so it must
      // be read and applied before the locator body is decoded.
      GiopInputStream in = _orb.newGiopInputStream(ior.value.profiles[0].profile_data);
      in.byteOrder(in.read_boolean());
      LocatorProfileBody locator = LocatorProfileBodyHelper.read(in);

      try {
        // The locator's host goes in as the user argument of the gatekeeper lookup; a
        // SystemException from the lookup falls through to return false with the IOR untouched.
        ior.value = getIOR(ior.value.type_id, locator.object_name, locator.host);
        return true;
      } catch(SystemException se) {
      }
    }

    return false;
  }

  /**
   * If the closure already holds an object, no alias is imported and false is returned.
   */
  public boolean bind_failed(IORHolder ior, org.omg.CORBA.Object obj,
			     Closure closure)
  {
    if (closure.object != null)
      return false;

    String[] ids = new String [] {ior.value.type_id};

    try {
      org.omg.CORBA.Object alias = 
        _aliasManager.importOrbProxyAs(obj, ids, _orb.proxy());
      // The object's current IOR is saved in the closure before the holder is pointed at the
      // alias, so bind_succeeded can restore it on the object afterwards.
      closure.object = ior(obj);
      ior.value = _orb.getDelegate(alias).ior(alias);
      return true;
    } catch (SystemException se) {
      return false;
    }  
  }
  
  /**
   * Puts the IOR saved by bind_failed back on the object's delegate; when the closure holds
   * anything other than an IOR, nothing changes.
   */
  public void bind_succeeded(IOR ior, org.omg.CORBA.Object obj, 
			     Closure closure) {
    if (closure.object instanceof IOR) {
      _orb.getDelegate(obj).ior(obj, (IOR)closure.object);
    }
  }

  public boolean rebind(IORHolder ior, org.omg.CORBA.Object obj,
                        Closure closure)
  {
    // The gatekeeper's own stub is left as it is
    if (obj instanceof AliasManager)
      return true;

    if (_debug)
      _orb.println("rebinding ...");

    // The stub's object id decides the route: a ServiceId is resolved by service name with hint
    // "*", a PersistentId by object name with the original type id, and any other id yields false.
    ObjectId oid = 
      ((StubDelegate) _orb.getDelegate(obj)).object_id(obj);

    try {
      if (oid instanceof ServiceId) {
        ServiceId sid = (ServiceId) oid;

        // Resolve the service through the gatekeeper
        IOR t_ior = getIOR("*", sid.serviceName(), ""); 
        t_ior.type_id = ior.value.type_id;

        // But you must encode the original tagged profile in the new IOR
        TaggedProfile src = null, dest = null;

        // Only IIOP profiles are used
        int profileIndex = 0;
        // Picks the first IIOP profile of the original IOR and of the gatekeeper IOR; if either
        // has none, false is returned and the holder keeps the original IOR.
        for (int i=0; i < ior.value.profiles.length; i++) 
          if (ior.value.profiles[i].tag == 
	      com.valrovio.vbroker.IOP.TAG_INTERNET_IOP.value) {
            src = ior.value.profiles[i];
            break;
          }
        for (int i=0; i < t_ior.profiles.length; i++) 
          if (t_ior.profiles[i].tag == 
	      com.valrovio.vbroker.IOP.TAG_INTERNET_IOP.value) {
            dest = t_ior.profiles[i];
            profileIndex = i;
            break;
          }
        if ((dest != null) && (src != null)) {

          IiopProtocol iiop =
	    (IiopProtocol) _orb.protocolManager().getProtocol(dest);

          // Example: if the gatekeeper IOR has profiles [other, IIOP], index 1 is rebuilt from the
          // gatekeeper's profile body carrying the original object key, and profile 0 is kept as
          // it was.
          ProfileBody body = iiop.profileBody(dest);

          // Take the object_key from the original IOR and keep the rest of the new profile
          body.object_key = iiop.profileBody(src).object_key;
            
          // Swap object key in
          t_ior.profiles[profileIndex] = iiop.taggedProfile(body);

          ior.value = t_ior; 
          return true;
        } else 
          return false;
      } else if (oid instanceof PersistentId) {
        ior.value = 
	  getIOR(ior.value.type_id, ((PersistentId) oid).objectName(), "");
        return true;
      } else 
        return false;
    } catch(SystemException e) {
      return false;
    }
  }

  /**
   * A failed rebind of the gatekeeper's own stub raises NO_IMPLEMENT. Otherwise this mirrors
   * bind_failed, but it imports the alias under all of the stub's repository ids instead of the
   * IOR's single type id.
   */
  public boolean rebind_failed(IORHolder ior, org.omg.CORBA.Object obj, 
			       Closure closure)
  {
    if (obj instanceof AliasManager)
      throw new NO_IMPLEMENT("Could not contact GateKeeper");

    if (closure.object != null)
      return false;

    String[] ids = ((ObjectImpl) obj)._ids();

    try {
      org.omg.CORBA.Object alias = 
	_aliasManager.importOrbProxyAs(obj, ids, _orb.proxy());

      closure.object = ior(obj);
      ior.value = _orb.getDelegate(alias).ior(alias);
      return true;
    } catch (SystemException se) {
      return false;
    }
  }

  /**
   * Same restoration as bind_succeeded, here for the IOR saved by rebind_failed.
   */
  public void rebind_succeeded(IOR ior, org.omg.CORBA.Object obj, 
			       Closure closure) {
    if (closure.object instanceof IOR) {
      _orb.getDelegate(obj).ior(obj, (IOR)closure.object);
    }
  }

  public void exception_occurred(IOR ior,
			         org.omg.CORBA.Object object,
			         Environment env, Closure closure)
  {
  }

}
