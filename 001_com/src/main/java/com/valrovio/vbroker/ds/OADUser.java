/*
 * Registers and unregisters skeletons with an OAD activation daemon on behalf of the ORB it was
 * given. informOAD is the entry point. It finds the OAD lazily through _getOAD and activates or
 * deactivates the skeleton there under the ORB's activation uid. It also records, for each
 * interface name, which object names it has activated, so the same one is not activated twice.
 * Activation installs a server interceptor factory for unshared and per-method policies, and it
 * rewrites the skeleton's IOR so that its IIOP profiles carry the OAD's addresses with the
 * skeleton's own object key.
 */
package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.Activation.NotRegistered;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.Activation.OADHelper;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.activationImpl.PerMethodServerInterceptorFactory;
import com.valrovio.vbroker.activationImpl.UnsharedServerInterceptorFactory;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.Policy;
import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactory;
import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.Delegate;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ObjectId;
import com.valrovio.vbroker.orb.ProtocolManager;
import com.valrovio.vbroker.orb.SkeletonDelegate;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Skeleton;

public class OADUser
{
    private OAD                 _oad;
    private boolean             _hasLookedForOAD;
    private ORB                 _orb;
    private boolean             debug;
    /**
     * Maps each interface name to a Vector of the object names activated under it. Entries are
     * added only after a successful activation and removed only after a successful deactivation,
     * and Vectors that become empty stay in the map.
     */
    private Hashtable           _registeredSkels;
    private ChainServerInterceptorFactory csif;

    OADUser(ORB orb, boolean debug)
    {
        _orb = orb;
        _oad = null;
        _hasLookedForOAD = false;
        _registeredSkels = new Hashtable();
        this.debug = debug;
    }

    /**
     * Returns false, doing nothing, when no OAD can be reached. With add set, an object name
     * already recorded under name also returns false without contacting the OAD. Otherwise the
     * result is the outcome of the activation or deactivation.
     */
    public boolean informOAD(Skeleton skel,
                             String name,
                             boolean add)
    {
        OAD oad = _getOAD();
        boolean ret = false;

        if (oad != null)
        {
            boolean skelRegistered = false;
            int uid = _getActivationUID();

            Vector intfSkels = null;

            if (add)
            {
                if (_registeredSkels.containsKey(name))
                {
                    intfSkels = (Vector) _registeredSkels.get(name);
                    skelRegistered = intfSkels.contains(skel._object_name());
                }

                if (!skelRegistered)
                {
                    ret = _activateSkel(oad, skel, name, uid);
                    if (ret)
                    {
                        if (intfSkels == null)
                        {
                            intfSkels = new Vector();
                            _registeredSkels.put(name, intfSkels);
                        }
                        intfSkels.addElement(skel._object_name());
                    }
                }
            }
            else
            {
                // Deactivation is sent even if this instance never recorded the skeleton; the
                // record is cleaned up only when the OAD call succeeds.
                ret = _deactivateSkel(oad, skel, name, uid);
                if (ret)
                {
                    if (_registeredSkels.containsKey(name))
                    {
                        intfSkels = (Vector) _registeredSkels.get(name);
                        if (intfSkels.contains(skel._object_name()))
                        {
                            intfSkels.removeElement(skel._object_name());
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Private methods
     */

    private boolean _activateSkel(OAD oad,
                                  Skeleton skel,
                                  String name,
                                  int uid)
    {
        // def doubles as the success flag. It stays null only when get_implementation throws
        // NotRegistered, which jumps to the catch, and the method then returns false.
        CreationImplDef def = null;
        try
        {

            // check if there is an implementation associated
            // with this skeleton
            def = oad.get_implementation(name,
                                    skel._object_name());
                if (debug) {
                    System.out.println("Found registration in OAD:[" + name + ";" +
                                       uid + "policy=" + def.activation_policy() + "]");
                }

                // try catch because there may not be any Chain Interceptors
                // installed
                try {
                    // A missing ChainServerInterceptorFactory throws INITIALIZE out of informOAD
                    // rather than returning false, because only NotRegistered is caught below.
                    // Once resolved, csif is reused by later activations.
                    if (csif == null) {
                        csif = ChainServerInterceptorFactoryHelper.narrow(_orb.resolve_initial_references(
                                                                                "ChainServerInterceptorFactory"));
                    }
                } catch (InvalidName e) {
                    System.out.println("OADUser::_activateSkel: Chain Interceptors are not installed");
                    throw new INITIALIZE("Chain Interceptors are not installed");
                }

                // Unshared servers get an interceptor bound to this skeleton, and per-method
                // servers get one carrying the uid. Other policies, such as SHARED_SERVER, install
                // none.
                if (def.activation_policy() == Policy.UNSHARED_SERVER) {
                    csif.add(new UnsharedServerInterceptorFactory(_orb, skel));
                    System.out.println("OADUser::_activateSkel: UnsharedServerInterceptorFactory installed");
                } else if (def.activation_policy() == Policy.SERVER_PER_METHOD) {
                    csif.add(new PerMethodServerInterceptorFactory(_orb, debug, uid));
                    System.out.println("OADUser::_activateSkel: PerMethodServerInterceptorFactory installed");
                }

                // The definition returned by activation replaces the looked-up one, and its policy
                // decides below how the IOR is rebuilt.
                def = oad.boa_activate_obj(skel, name, uid);
                if (debug) {
                    System.out.println("Completed registration with OAD:[" + name + ";" +
                                       uid + "]");
                }

            // get the ior proxy for the oad
            IOR proxyOAD = _orb.getDelegate(oad).ior(oad);

            // get the delegate for the argument skeleton
            Delegate delegate = (SkeletonDelegate)_orb.getDelegate(skel);
            ObjectId oid = delegate.object_id(skel);

            // we have to dig out the profiles for all each protocol
            TaggedProfile[] profiles = new TaggedProfile[proxyOAD.profiles.length];
            // profiles is sized for every OAD profile but filled only with IIOP ones. Each is a
            // copy of an OAD profile body whose object key is replaced by the skeleton's object
            // id, so the addresses lead to the OAD while the key names this object.
            int nbrProfiles = 0;
            for (int i=0; i<proxyOAD.profiles.length; i++) {
                // get the protocol
                ProtocolManager.Protocol p = _orb.protocolManager().getProtocol(proxyOAD.profiles[i]);

                // only IIOP profiles are carried over
                if (p instanceof IiopProtocol) {
                    IiopProtocol protocol = (IiopProtocol)p;
                    ProfileBody pb = protocol.profileBody(proxyOAD.profiles[i]);
                    pb.object_key = oid.bytes();
                    profiles[nbrProfiles++] = protocol.taggedProfile(pb);
                }
            }

            // start updating the IOR for our object that we're
            // activating
            IOR ior = new IOR();

            // the skeleton's current IOR
            IOR oObj = delegate.ior(skel);

            // we have to distinguish here between the different
            // kinds of activation policies
            if (def.activation_policy() == Policy.SHARED_SERVER) {
                // add all new profiles to the old ones....
                ior.profiles = new TaggedProfile[oObj.profiles.length +
                                           nbrProfiles];
                // Shared servers keep their existing profiles first and append the new ones. For
                // example, one existing profile plus two IIOP OAD profiles gives three.
                int idx = 0;
                for (;idx<oObj.profiles.length;idx++)
                    ior.profiles[idx] = oObj.profiles[idx];
                for (int i=0;i<nbrProfiles;i++)
                    ior.profiles[idx++] = profiles[i];
            } else if (nbrProfiles != profiles.length) {
                // Other policies drop the existing profiles. The array is trimmed when some OAD
                // profiles were not IIOP; for example, three OAD profiles of which two are IIOP
                // give a length-2 array.
                ior.profiles = new TaggedProfile[nbrProfiles];
                for (int idx=0;idx<nbrProfiles;idx++)
                    ior.profiles[idx] = profiles[idx];
            } else
              ior.profiles = profiles;

            // we set the typeid for the IOR
            ior.type_id = delegate.repository_id(skel);

            // finish marking the delegates info with the new
            // ior
            delegate.ior(skel, ior);
        } catch (NotRegistered e) {
        }
        if (def == null)
            return false;
        else
            return true;
    }

    private boolean _deactivateSkel(OAD oad,
                                    Skeleton skel,
                                    String name,
                                    int uid)
    {
        try
        {
            // Only NotRegistered maps to false; any other exception from the OAD call propagates
            // to informOAD's caller.
            oad.boa_deactivate_obj(skel, name, uid);
        }
        catch (NotRegistered e)
        {
            return false;
        }
        return true;
    }

    private int _getActivationUID()
    {
        // Read from the ORB property OAoad_uid on each call. The same value goes to the OAD calls
        // and to the per-method interceptor factory.
        return _orb.getInt("OAoad_uid");
    }

    private OAD _getOAD()
    {
        if (debug) {
            System.out.println("GettingOAD:[" + (_oad == null) + "]");
        }
        // A found OAD is cached for good. While none is cached, the lookup runs only on the first
        // call, or on every call when OAoadLocateAlways is set. _hasLookedForOAD is set even after
        // a failed lookup.
        if (_oad == null) {
            if (!_hasLookedForOAD ||
                _orb.getBoolean("OAoadLocateAlways")) {
                try {
                    // An OAactivateIOR property selects the OAD by stringified IOR; without it,
                    // the OAD is bound on the ORB's local host.
                    String oadIOR = _orb.getString("OAactivateIOR");
                    if (oadIOR == null) {
                        _oad = OADHelper.bind(_orb,
                                              null,
                                              _orb.getLocalHost(),
                                              null);
                    } else {
                        if (debug) {
                            System.out.println("Converting IOR to OAD [" + oadIOR + "]");
                        }
                        _oad = (OADHelper.narrow(_orb.string_to_object(oadIOR)));
                    }
                } catch (SystemException e) {
                    // no OAD reachable; _oad stays null
                }
            }
            _hasLookedForOAD = true;
        }
        if (debug) {
            System.out.println("" + (_oad != null) + "]");
        }
        return _oad;
    }
}
