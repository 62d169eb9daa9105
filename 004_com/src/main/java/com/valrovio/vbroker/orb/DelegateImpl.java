/*
 * Fills in reference-level operations on top of Delegate's primitives. boa, is_a and is_equivalent
 * reach the ORB through orb(), is_persistent and object_name go through object_id, and the request
 * helpers funnel into the seven-argument create_request. duplicate and release do no reference
 * counting. A reference is treated as local exactly when it is a Skeleton.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.Skeleton;

public abstract class DelegateImpl extends Delegate implements OrbObject
{
    /**
     * Casts the result of orb() to this package's ORB, so the delegate must be bound to one.
     */
    public org.omg.CORBA.BOA boa(org.omg.CORBA.Object o) {
	return ((ORB)orb(o)).boa();
    }

    public  org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj){
	return obj;
    }
    public  void release(org.omg.CORBA.Object obj) {
	return;
    }
    public boolean is_persistent(org.omg.CORBA.Object o) {
	return object_id(o).isPersistent();
    }

    public String object_name(org.omg.CORBA.Object o) {
	return object_id(o).objectName();
    }

    /**
     * An exact match on repository_id returns at once, without the debug trace; only the scan of
     * _ids is logged.
     */
    public boolean is_a(org.omg.CORBA.Object obj,String logical_type_id)
    {
		if (logical_type_id.equals(repository_id(obj)))
		    return true;
		
	// Assumes every reference passed in is an ObjectImpl; any other type raises
	// ClassCastException.
	String[] ids = ((org.omg.CORBA.portable.ObjectImpl)obj)._ids();
	boolean found = false;
	for(int i=0; i<ids.length; i++)
	    if (logical_type_id.equals(ids[i])) { found = true; break; }

	ORB orb = (ORB)orb(obj);
	if (orb.debug)
	    orb.println(obj + "._is_a(" + logical_type_id + ") -> " + found);

	return found;
    }

    public boolean is_local(org.omg.CORBA.Object o) {
	// this is true if and only if the ref is to a local object, ie. if i'm a member of the
	// Skeleton class
	return o instanceof Skeleton;
    }

    /**
     * The remainder is taken before abs, so a positive maximum gives 0 to maximum-1; for example,
     * hashCode -7 with maximum 5 gives -7 % 5 = -2, then 2. A maximum of 0 is treated as
     * Integer.MAX_VALUE, so it never divides by zero.
     */
    public int hash(org.omg.CORBA.Object obj,int maximum){
	return Math.abs(obj.hashCode() % (maximum == 0 ? Integer.MAX_VALUE : maximum));
    }

    /**
     * Passes null for the context, arguments, result and the two trailing parameters of the
     * seven-argument form.
     */
    public Request request(org.omg.CORBA.Object target, String operation){
	return create_request(target, null, operation, null, null, null,
						  null);
    }
    public Request create_request(org.omg.CORBA.Object target, 
							   org.omg.CORBA.Context context, 
							   String operation, 
							   NVList arguments, 
							   NamedValue result) {
	return create_request(target, context, operation, arguments, result, null, null);
    }

    public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object target){
	return get_interface(target);
    }
    public abstract void init(ORB orb,Object[] params);

    public ImplementationDef get_implementation(org.omg.CORBA.Object target){
		throw new INTERNAL();
	}

    /**
     * First checks identity. Then, if either reference is local, they are never equivalent.
     * Otherwise it compares the two stringified references from the target's ORB, which also
     * requires other to belong to an ORB that can stringify it.
     */
    public boolean is_equivalent(org.omg.CORBA.Object target, org.omg.CORBA.Object other){
	if (other == target)
	    return true;
	// if not the same object reference and either is
	// a local object, they can't be equal
	if (other == null || target instanceof Skeleton || other instanceof Skeleton)
	    return false;

	// not the same object.. check the ORB string representation
	ORB orb = (ORB)orb(target);
	return orb.object_to_string(target).equals(orb.object_to_string(other));
    }
}
