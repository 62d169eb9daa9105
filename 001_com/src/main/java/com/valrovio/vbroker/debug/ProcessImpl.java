package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.Registrar;

import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Skeleton;

/**
 * Per-process agent: registers with the debugger at start-up, receives message bytes from the
 * interceptors, and lists live objects.
 */
public class ProcessImpl
    extends _sk_Process {


    /**
     * Keeps _skeletons in step with the adapter's registrations, which is what all_objects
     * reports.
     */
    class ObjectTracker
        implements Registrar {

        public void registerSkeleton(Skeleton skeleton) {
            _skeletons.addElement(skeleton);
        }


        public void unregisterSkeleton(Skeleton skeleton) {
            _skeletons.removeElement(skeleton);
        }

    }


    private Debugger _debugger;
    /**
     * Vector's own synchronisation guards the registrar callbacks and all_objects.
     */
    private Vector _skeletons = new Vector();


    ORB orb() {
        // Assumes the ORB is this package's ORB subclass; any other ORB throws ClassCastException.
        return (ORB)_orb();
    }


    public org.omg.CORBA.Object[] all_objects() {
        // Returns a copy, so later registrations do not change an array already handed out.
        org.omg.CORBA.Object[] it =
            new org.omg.CORBA.Object[_skeletons.size()];
        _skeletons.copyInto(it);
        return it;
    }


    public boolean set_verbose_mode(boolean x) {
        ORB r = orb();
        // The old flag is returned so the caller can restore it.
        boolean old = r.debug;
        r.debug = x;
	return old;
    }


    public ProcessImpl(org.omg.CORBA.ORB orb,
                       String pname) {

        Debugger dbgr = null;
        // If binding fails, _debugger stays null and request and reply do nothing.
        boolean connected = true;

        try {
            dbgr = DebuggerHelper.bind(orb);
        }
        catch (SystemException e) {
            System.err.println("Could not locate debugger...");
            e.printStackTrace(System.err);
            connected = false;
        }

        // _debugger is set only after every step succeeds; an exception in between leaves it null
        // and propagates out of the constructor.
        if (connected) {
            // first, activate the new process object
            // within the ORB.  Then provide the debugger with the
            // process object and its string name
            orb.BOA_init().obj_is_ready(this);
            // Called after obj_is_ready, so the debugger receives an object that is already
            // active.
            dbgr.register_me(this, pname);
            // one last thing, watch the object life-cycle
            orb().adapterManager().addRegistrar(new ObjectTracker());
            // no exceptions, so we're hooked up...
            _debugger = dbgr;
        }

    }


    //
    // forwards the encoded request or reply bytes to the debugger;
    // on failure the debugger is dropped
    //


    public void request(boolean sending,
                        org.omg.CORBA.Object target,
                        byte[] b) {

        // make sure that the debugger doesn't debug itself

        if (target._is_equivalent(this))
            return;

        // first check to make sure that we're still
        // connected to the debugger...

        if (_debugger==null)
            return;

        // sending is true for requests this process sends and false for requests it receives.
        try {
            if (sending)
                _debugger.send_request(this, target, b);
            else
                _debugger.receive_request(this, target, b);
        }
        catch (SystemException e) {
            // nullify the debugger
            System.err.println(
                "Disconnecting from debugger: " + _debugger);
            e.printStackTrace(System.err);
            // The disconnect is permanent; nothing here binds to the debugger again.
            _debugger = null;
        }

    }


    public void reply(boolean sending,
                      org.omg.CORBA.Object target,
                      String method,
                      byte[] b) {

        // make sure that the debugger doesn't debug itself

        if (target._is_equivalent(this))
            return;

        // first check to make sure that we're still
        // connected to the debugger...

        if (_debugger==null)
            return;

        try {
            if (sending)
                _debugger.send_reply(this, target, method, b);
            else
                _debugger.receive_reply(this, target, method, b);
        }
        catch (SystemException e) {
            // nullify the debugger
            System.err.println(
                "Disconnecting from debugger: " + _debugger);
            e.printStackTrace(System.err);
            // The disconnect is permanent; nothing here binds to the debugger again.
            _debugger = null;
        }

    }

}
