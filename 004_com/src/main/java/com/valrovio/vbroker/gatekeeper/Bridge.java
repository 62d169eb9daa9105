/*
 * Client-side locator that routes binds, skeleton registration and connections through a remote
 * gatekeeper's AliasManager. login must run first, because it resolves the AliasManager that
 * createStream, getObject, addSkeleton and connect all use; importStub does nothing until then.
 * login also fetches the remote environment and warns when the two runtime banners differ in their
 * first three version parts. Exported skeletons take the IOR of their gatekeeper alias, and
 * imported stubs are rebound onto the alias's delegate.
 */
package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.CORBA.IiopStream;
import com.valrovio.vbroker.CORBA.Locator;
import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.CORBA.OrbObject;
import com.valrovio.vbroker.CORBA.SkeletonDelegate;
import com.valrovio.vbroker.CORBA.StubDelegate;
import com.valrovio.vbroker.IIOP.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;

import java.util.StringTokenizer;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.Skeleton;

public class Bridge implements Locator, OrbObject {
    private ORB _orb;
    private AliasManager _aliasManager;
    private boolean _debug = false;
    public static final String debugProperty = "com.valrovio.vbroker.gatekeeper.debug";
    
    static String name(){ return "IIOP Gate-Keeper"; }
    
    public Bridge() {}

    public void init(ORB orb, Object[] config) {
	_orb = orb;
        // Debug output in this class is printed only when this ORB property is true.
        _debug = _orb.getBoolean(debugProperty);
    }
    
    public void login(String host, int port) {
	org.omg.CORBA.Object obj = _orb.toObject(AliasManagerHelper.id(), 
                                   name(), null, null, host, port);
	_aliasManager = AliasManagerHelper.narrow(obj);

        StringHolder banner = new StringHolder();
        StringHolder hostInfo = new StringHolder();
        StringHolder machineInfo = new StringHolder();
        _aliasManager.getEnv(banner, hostInfo, machineInfo);

        _orb.println("Remote Environment:");
        _orb.println("\t" + hostInfo.value);
        _orb.println("\t" + machineInfo.value);
        // A version mismatch only prints a warning; login still completes.
        if (!checkVersions(banner.value, _orb.banner())) {
            _orb.println("WARNING: Mismatched VisiBroker for Java Runtimes");
            _orb.println("\tLocal:  \t\"" + _orb.banner() + "\"");
            _orb.println("\tRemote: \t\"" + banner.value + "\"");
        }
    }

    public boolean checkVersions(String remote, String local)
    {
        try {
            remote = remote.substring(remote.indexOf('[') + 1,
                                      remote.indexOf(']'));
            local  = local.substring(local.indexOf('[') + 1, 
                                     local.indexOf(']'));
            StringTokenizer rst = new StringTokenizer(remote, ".");
            StringTokenizer lst = new StringTokenizer(local, ".");
            int ntokens = rst.countTokens();
            if (ntokens != lst.countTokens() || 
                (ntokens < 3) || (lst.countTokens() < 3)) {
                return false;
            }
            for (int i = 0; i < 3; i++) {
                if (!rst.nextToken().equals(lst.nextToken()))
                    return false;
            }
            return true;
        }
        catch (Exception e) {}
        return false;
    }

    public void logout() {
    }

    public IiopStream createStream() {
        if (_debug) {
            _orb.println("Connecting to browser: " + _aliasManager);
        }
        StringHolder host = new StringHolder();
        IntHolder port = new IntHolder();
        // The address is asked of the alias manager on every call, not taken from this ORB's
        // settings.
        _aliasManager.getEndpoint(host, port);
        ProfileBody body =
            new ProfileBody(null, host.value, (short)port.value, null);
        return IiopStream.connect(_orb, body);
    }

    public org.omg.CORBA.Object getObject(String host, String sid,
                                      String hint, BindOptions bo) {
	return _aliasManager.locate(host, sid, hint, _orb.proxy());
    }
    
    public org.omg.CORBA.Object upgradeObject(org.omg.CORBA.Object obj) {
	// Receiving the AliasManager itself here is reported as failure to reach the gatekeeper at the
	// configured locator address.
	if (obj instanceof AliasManager) {
	    throw new INITIALIZE("Could not contact " + name() +
				 " at [host=" + _orb.locatorAddr() +
				 ",port=" + _orb.locatorPort() + "]");
	}

	return _orb.rebind(obj);
    }
    
    public void addSkeleton(Skeleton s, int port) {
	// The gatekeeper exports the skeleton under its repository ids and returns an alias. The
	// alias's IOR then replaces the skeleton's own, so clients reach the skeleton through the
	// gatekeeper.
	org.omg.CORBA.Object obj =
	    _aliasManager.exportWebServerAs(s, s._ids(), port);

	if (_debug) {
	    _orb.println("obj: " + s + " alias: " + obj);
	}

	((SkeletonDelegate)_orb.getDelegate(s)).ior(s, ior(obj));
    }

    public void removeSkeleton(Skeleton s) {
        throw new INTERNAL();
    }

    public IiopStream connect(ORB orb, ProfileBody body) {
        // The body argument is overwritten, so every forwarded connection goes to the alias
        // manager's own address.
        body = _orb.iorToProfileBody(ior(_aliasManager));
        
        if (_debug) {
            _orb.println("Forwarding connection: " + this + " -> " + body);
        }

        return IiopStream.connect(_orb, body);
    }

    public void importStub(org.omg.CORBA.Object obj) {
	if (_aliasManager == null) {
	    return;
	}

	ProfileBody objBody = _orb.iorToProfileBody(ior(obj));
	ProfileBody aliasBody = _orb.iorToProfileBody(ior(_aliasManager));

	// Import when the object is on a different host from the gatekeeper or, in proxy mode, on a
	// different port. For example, same host with ports 15000 and 683 imports only when proxy() is
	// true.
	boolean doImport = false;

	if (!_orb.isSameHost(objBody.host, aliasBody.host)) {
	    doImport = true;
	}

	if (_orb.proxy()) {
	    doImport |= (objBody.port == aliasBody.port) ? false : true;
	}

        if (_debug) {
            _orb.println(
             ((doImport == true) ? "IMPORT: " : "USE: ") + obj);
        }
	// The stub takes over the alias's delegate and is bound again, so later calls on it go through
	// the gatekeeper.
	if(doImport){
	    org.omg.CORBA.Object alias =
		_aliasManager.importOrbProxyAs(obj, ((ObjectImpl)obj)._ids(),
					       _orb.proxy());
	    ((ObjectImpl)obj)._set_delegate(_orb.getDelegate(alias));
            ((StubDelegate)_orb.getDelegate(obj)).bind(obj, true);
	}
    }

    private com.valrovio.vbroker.IOP.IOR ior(org.omg.CORBA.Object obj) {
	return _orb.getDelegate(obj).ior(obj);
    }
}
