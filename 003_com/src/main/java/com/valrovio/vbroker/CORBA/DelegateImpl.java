/*
 * Object identity here is by reference: duplicate returns the same object and release does
 * nothing. is_persistent and object_name defer to the object's id, boa goes through the object's
 * ORB, and the two shorter request forms forward to the seven-argument create_request with nulls
 * for the missing arguments. init stays abstract for the subclasses.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.Skeleton;

/**
 * This class provides Delegate implementations
 * which are considered implementation-independent,
 * i.e. which are not specific to the type of object implementation.
 */

abstract
class DelegateImpl extends Delegate implements OrbObject {

// boa:
    
    public org.omg.CORBA.BOA boa (org.omg.CORBA.Object obj) {
        return ((ORB)orb(obj)).boa();
    }
    
    // duplicate:
    
    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj) {
        return obj;
    }
    
    // release:
    
    public void release(org.omg.CORBA.Object obj) {
        // nothing to do
    }
    
    // is_persistent:
    
    public boolean is_persistent(org.omg.CORBA.Object obj) {
        return object_id(obj).isPersistent();
    }

    // object_name:

    public String object_name (org.omg.CORBA.Object obj) {
        return object_id(obj).objectName();
    }
    
    // is_a:
    
    public boolean is_a(org.omg.CORBA.Object obj, String interface_id) {
        String[] ids = ((org.omg.CORBA.portable.ObjectImpl)obj)._ids();
        boolean result = false;
        // Scans the object's repository ids from last to first; the first exact match gives true.
        for (int i = ids.length; i-- > 0;) {
            if (interface_id.equals(ids[i])) {
                result = true;
                break;
            }
        }

        ORB orb = (ORB)orb(obj);
    
        return result;
    }
    
    // is_local:
    
    public boolean is_local(org.omg.CORBA.Object obj) {
        return (obj instanceof Skeleton);
    }
    
    // hash:
    
    public int hash (org.omg.CORBA.Object obj, int maximum) {
        // A maximum of 0 uses Integer.MAX_VALUE as the modulus; e.g. hashCode -17 with maximum 10
        // gives -17 % 10 = -7, then 7.
        return Math.abs(obj.hashCode() % (maximum == 0 ? java.lang.Integer.MAX_VALUE : maximum));
    }

    // request:
    
    public Request request(org.omg.CORBA.Object obj, String operation) {
        return create_request(obj, null, operation, null, null, null, null);
    }

    // create_request:
    
    public Request create_request(org.omg.CORBA.Object obj, org.omg.CORBA.Context ctx, String operation, NVList arg_list, NamedValue result) {
        return create_request(obj, ctx, operation, arg_list, result, null, null);
    }

    // get_implementation:
    
    public ImplementationDef get_implementation(org.omg.CORBA.Object obj) {
        throw new INTERNAL();
    }

    // is_equivalent:
    
    public boolean is_equivalent(org.omg.CORBA.Object obj, org.omg.CORBA.Object other_object) {
        // The same reference is equivalent; null or a local skeleton on either side is not;
        // otherwise the two stringified references are compared.
        if (other_object == obj) {
            return true;
        } else if (other_object == null ||
                   obj instanceof Skeleton ||
                   other_object instanceof Skeleton) {
            return false;
        } else {
            ORB orb = (ORB)orb(obj); 
            return (orb.object_to_string(obj).equals(
                       orb.object_to_string(other_object)));
        }
    }

    // abstract method implemented in subclasses:

    public abstract void init (ORB orb, Object[] params);
}
