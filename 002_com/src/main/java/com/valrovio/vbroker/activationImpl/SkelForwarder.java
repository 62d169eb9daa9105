/*
 * Base skeleton for an activation forwarder that stands in for one registered CreationImplDef and
 * tracks the objects activated for it. Each tracked object is an ObjectStatusWrapper in
 * _status_list, in state WAITING_FOR_ACTIVATION, ACTIVE or INACTIVE. setObject adds entries or
 * completes them and wakes waiters. removeChild and removeChildren drop entries and may destroy
 * them, depending on the factory's policy. status returns a snapshot, and subclasses supply how
 * wrappers are found, created and destroyed. The skeleton dispatches nothing itself: _methods
 * returns null and _execute always throws INTERNAL.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.ImplementationStatus;
import com.valrovio.vbroker.Activation.ObjectStatus;
import com.valrovio.vbroker.Activation.State;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.Policy;
import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.GiopOutputStream;
import com.valrovio.vbroker.orb.ORB;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

abstract class SkelForwarder extends Skeleton 
implements Forwarder
{
    
    /**
     * Built on first call to _ids() and holds only the repository id; _execute reads _ids[0]
     * directly.
     */
    private String [] _ids;
    protected ForwarderFactory _factory;
    protected CreationImplDef _impl;//the impl def of delegates
    protected BOA _boa;// the boa instantiating delegates
    /**
     * Also used as the monitor by status, removeChild, removeChildren and _findActiveObject.
     */
    protected Vector _status_list; /* of type ObjectStatusWrapper */
    protected boolean _verbose;
    
    SkelForwarder(CreationImplDef impl, ForwarderFactory factory, 
		  BOA boa, boolean verbose) {
        this._factory = factory;
        this._ids = null;
        this._impl = impl;
        this._status_list = new Vector();
        this._verbose = verbose;
        this._boa = boa;
    }
    
    public abstract org.omg.CORBA.Object getObject();
    
    public abstract ObjectStatusWrapper createObjectStatusWrapper(int uid, 
								  State s, 
								  org.omg.CORBA.Object real);
    public abstract ObjectStatusWrapper getStatus(int uid, 
						  org.omg.CORBA.Object real);
    
    public abstract void destroyForStatus(ObjectStatusWrapper status);
    
    public CreationImplDef registration_info() {
        return this._impl;
    }
    
    //Check if there is any active objects for delegate 
    public boolean isActive(){
        if(_status_list.size() == 0)
            return false;
        else 
            return true;
    }

    public ImplementationStatus status() {
        ImplementationStatus e;
        e = new ImplementationStatus();

        e.impl = registration_info();
        Enumeration ee;
        int count;
        // The array size and the enumeration are taken under the lock, but the copy loop runs
        // outside it; an index overflow during the copy is reported as INTERNAL.
        synchronized(_status_list){
            e.status = new ObjectStatus[_status_list.size()];
            ee = _status_list.elements();
            count = 0;
        }
        try{
            while(ee.hasMoreElements()) {
                ObjectStatusWrapper status =
		    (ObjectStatusWrapper)ee.nextElement();
                ObjectStatus s = status.status();
                e.status[count++] = s;
            }
        }catch(java.lang.ArrayIndexOutOfBoundsException oob){
            throw new INTERNAL();
        }
        return e;
    }
    
    public void setObject(int uid, org.omg.CORBA.Object obj) {
        try{
            if (_verbose) System.out.println("setObject: ["+uid+";"+obj+"]");
	    ObjectStatusWrapper _status = null;
	    BindOptions options = new BindOptions(true, false);
	    obj._bind_options(options);
	    // An object that getStatus does not know is added as ACTIVE. A known entry still waiting
	    // gets this uid and reference, becomes ACTIVE and wakes its waiter. A known entry that is
	    // already active is left unchanged.
	    _status = getStatus(uid, obj);
	    if (_status == null) {
		_status = createObjectStatusWrapper(uid,State.ACTIVE,obj);
		_status_list.addElement(_status);
	    } else {
		synchronized(_status) {
		    if (_status.status().activation_state == 
			State.WAITING_FOR_ACTIVATION) {
			if (_verbose) System.out.println("setObject: ["+_status.status().unique_id+"/"+uid+"]");
			_status.status().unique_id = uid;
			_status.status().objRef = obj;
			_status.status().activation_state = State.ACTIVE;
			// Wakes one thread blocked on this wrapper's monitor while it waits for activation to
			// finish.
			_status.notify();
		    } else {
			if (_verbose) System.out.println("Received notification but already active: {UID="+uid+";Obj="+obj);
		    }
		}
    	    }
        }catch(java.lang.ArrayIndexOutOfBoundsException oob){
            throw new INTERNAL(oob.toString());
        }
    }
    
    public void removeChild(int uid, org.omg.CORBA.Object obj) {
        if (_verbose) System.out.println("removeChild: ["+uid+";"+obj+"]");
	ObjectStatusWrapper _status = null;
	/*** The _status_list object acts as mutex to the status
	     operation above and synchronized methods below */
	synchronized(_status_list) {
	    _status = getStatus(uid, obj);
	    if (_status != null) {
		_status_list.removeElement(_status);
	    }
	}
	// The removed entry is marked INACTIVE, and destroyed if the factory's destroy_on_removal is
	// set. This happens under the wrapper's own monitor, after the list lock is released.
	if (_status != null) {
	    synchronized(_status) {
		_status.status().activation_state = State.INACTIVE;
		if (_factory.destroy_on_removal()) {
		    destroyForStatus(_status);
		}
	    }
	}
    }
        
    public void removeChildren(){
        if (_verbose) System.out.println("OAD::("+
					 _impl.repository_id()+";"+
					 _object_name()+") cleanup...");
	// The forwarder itself is deactivated in the BOA before its children are cleared.
	_boa.deactivate_obj(this);
	synchronized(_status_list) {
	    // Enumerate a copy so that removing elements does not skip any
	    Enumeration e = ((Vector)_status_list.clone()).elements();
	    while(e.hasMoreElements()) {
		{
		    ObjectStatusWrapper i = (ObjectStatusWrapper)e.nextElement();
		    i.status().activation_state = State.INACTIVE;
		    _status_list.removeElement(i);
		    if(_factory.destroy_on_removal()) {
			destroyForStatus(i);
		    }
		}
	    }
	    // Empties the list in any case after each copied entry has been marked INACTIVE and, if
	    // the factory asks, destroyed.
	    _status_list.removeAllElements();
	}
    }
    
    /**
     * Returns the first entry still WAITING_FOR_ACTIVATION, or null if there is none. It takes no
     * lock itself.
     */
    ObjectStatusWrapper _getStatusForWaiting() {
        ObjectStatusWrapper _status = null;
        Enumeration e = _status_list.elements();
        while(e.hasMoreElements()) {
            _status = (ObjectStatusWrapper)e.nextElement();
            if (_status.status().activation_state == 
		State.WAITING_FOR_ACTIVATION) {
                return _status;
            }
        }
        return null;
    }

    /**
     * Uid 0 counts as no uid and always yields null, which matches _nextUID never handing out 0.
     */
    ObjectStatusWrapper _getStatusForUID(int uid) {
        ObjectStatusWrapper _status = null;
        if (uid != 0) {
            Enumeration e = _status_list.elements();
            while(e.hasMoreElements()) {
                _status = (ObjectStatusWrapper)e.nextElement();
                if (_status.status().unique_id == uid) {
                    return _status;
                }
                _status = null;
            }
        }
        return _status;
        
    }
    /**
     * Matches stored references using _is_equivalent; a null argument yields null without scanning
     * the list.
     */
    ObjectStatusWrapper _getStatusForObjRef(org.omg.CORBA.Object obj) {
        ObjectStatusWrapper _status = null;
        if (obj != null) {
            Enumeration e = _status_list.elements();
            while(e.hasMoreElements() && _status==null) {
                _status = (ObjectStatusWrapper)e.nextElement();
                if (_status.status().objRef._is_equivalent(obj)) {
                    return _status;
                }
                _status = null;
            }
        }
        return _status;
    }
    /**
     * Only implementations with the SHARED_SERVER policy can get an existing object back. For any
     * other policy, or when no entry is ACTIVE, the result is null.
     */
    public org.omg.CORBA.Object currentlyActive() {
        if(_impl.activation_policy() == Policy.SHARED_SERVER){
            ObjectStatusWrapper found = _findActiveObject();
            if(found != null){
                if (_verbose) System.out.println("Forwarder: already active=["+((org.omg.CORBA.Object)(found.status().objRef))+"]");
                return found.status().objRef;
            }
        }
        return null;
    }
    /**
     * Draws uids from the shared factory and skips 0, so 0 stays free as the "no uid" value.
     */
    int _nextUID(){
        int id = _factory.nextUID();
        while (id == 0){
            id = _factory.nextUID();
        }
        return id;
    }
    
    /**
     * Returns the first ACTIVE entry and moves it to the end of the list. Example: with [A,B,C]
     * all active, the first call returns A and leaves [B,C,A], and the next call returns B and
     * leaves [C,A,B]. An active entry that is already last is not moved.
     */
    ObjectStatusWrapper _findActiveObject(){
        int i, s;
        ObjectStatusWrapper status = null;
        synchronized(_status_list){
            s = _status_list.size();
            for(i=0;i<s;i++){
                status = (ObjectStatusWrapper)_status_list.elementAt(i);
                if (status.status().activation_state == State.ACTIVE){
                    // Implement round-robin by moving the object
                    // to the end of the list.
                    if (i<s-1){
                        _status_list.removeElementAt(i);
                        _status_list.insertElementAt(status,s-1);
                    }
                    return status;
                }
            }
            return null;
        }
    }
    
    public MethodPointer [] _methods(){
        return null;
    }
    
    /**
     * A request that reaches the skeleton itself was not handled by the forwarding interceptor.
     * This method therefore always throws INTERNAL, with the request header in the message.
     */
    public boolean _execute(MethodPointer method, 
			    InputStream in,
			    OutputStream out){
        
	GiopInputStream gin = (GiopInputStream) in;
	RequestHeader rh = 
	    ((GiopOutputStream)out).request();
	throw new INTERNAL("Forwarder interceptor failed for ["+
			   _ids[0]+"/"+_object_name()+"]: "+rh);
    }
    
    public String [] _ids(){
        if (_ids == null){
	    _ids = new String[1];
            _ids[0] = _impl.repository_id();
        }
        return _ids;
    }

    public String _object_name(){
	return _impl.object_name();
    }

    /**
     * Returns the base skeleton's ORB cast to this package's ORB type.
     */
    ORB orb(){
        return (ORB)super._orb();
    }
}
