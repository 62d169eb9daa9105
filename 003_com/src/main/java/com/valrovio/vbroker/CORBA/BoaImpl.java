/*
 * Basic object adapter that registers servant skeletons with the ORB and waits on a helper object
 * for incoming connections. init must run first: it stores the ORB and obtains the BoaHelper that
 * every later call uses. obj_is_ready attaches a skeleton delegate, activates both of the
 * skeleton's ids and registers it with the locator under the helper's stream id. deactivate_obj
 * undoes those steps and also clears the object-key cache of every dispatch thread.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.Skeleton;

public
class BoaImpl
    extends     BOA
    implements  OrbObject {

    BoaImpl () {
    }

// init:

    public void init (ORB orb, Object[] args) {
        _shouldExit = false;
        _orb = orb;
        _boaHelper = (BoaHelper)_orb.create(22);
    }

    public void setProtocolHandler (Class protocolHandler) {
        _boaHelper.setProtocolHandler(protocolHandler);
    }

// Interface BOA:

    public int listenPortNumber () {
        return _boaHelper.portNumber();
    }
    
// obj_is_ready:

    public void obj_is_ready (org.omg.CORBA.Object obj) {
        if (!(obj instanceof org.omg.CORBA.portable.Skeleton)) {
            throw new BAD_PARAM();
        }
        Skeleton skel = (Skeleton)obj;
        SkeletonDelegate del = (SkeletonDelegate)_orb.create(2, skel);
        skel._set_delegate(del);
        del.object_id(skel).activate(skel);
        del.key_id(skel).activate(skel);
        _orb.locator().addSkeleton(skel, _boaHelper.streamId());
    }

    // deactivate_obj:

    public void deactivate_obj (org.omg.CORBA.Object obj) {
        if (!(obj instanceof org.omg.CORBA.portable.Skeleton)) {
            throw new BAD_PARAM();
        }
        Skeleton skel = (Skeleton)obj;
        SkeletonDelegate del = (SkeletonDelegate)skel._get_delegate();
        del.object_id(skel).deactivate(skel);
        del.key_id(skel).deactivate(skel);
        _orb.locator().removeSkeleton(skel);
        // Without this, a dispatch thread could keep reusing the skeleton it cached for this
        // object's key after deactivation.
        BoaStreamThread.clearCache();
    }

    // impl_is_ready:

    public void impl_is_ready () {
        try {
            // Blocks until the helper's thread ends; an interrupt reaches the caller as TRANSIENT.
            _boaHelper.join();
        } catch (InterruptedException e) {
            throw new TRANSIENT(e.toString());
        }
    }

    // get_principal:

    public Principal get_principal(org.omg.CORBA.Object obj) {
        Principal principal = (Principal)_orb.create(18);
        principal.name(BoaStreamThread.get_principal(obj));
        return principal;
    }

    // shouldExit:

    public void shouldExit(boolean doExit) {
        // BoaStreamThread reads this flag before each incoming message; true makes that thread
        // call System.exit(0).
        _shouldExit = doExit;
    }
    
    public boolean shouldExit() {
        return _shouldExit;
    }

    private ORB _orb;
    private BoaHelper _boaHelper;
    private boolean _shouldExit;
}
