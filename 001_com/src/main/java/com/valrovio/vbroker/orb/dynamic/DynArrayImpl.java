/*
 * Dynamic value for an array or a sequence. Setting the type creates one child DynAny per element,
 * and get_elements and set_elements move the whole element list between those children and an Any
 * array.
 */
package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynAnyPackage.InvalidSeq;
import org.omg.CORBA.DynArray;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class DynArrayImpl extends DynComplexImpl implements DynArray {
    private static String[] _ids = { 
	"IDL:omg.org/CORBA/DynArray:1.0",
	"IDL:omg.org/CORBA/DynAny:1.0" 
    };

    public String[] _ids() {
	return _ids;
    }

    // Sets the type code and creates one component per element
    public void type(TypeCode data) throws InconsistentTypeCode {
	super.type(data);
	// super.type stores the code first, so type() and length() below read the new one. For a
	// sequence, length gives the bound, so an unbounded one gets no components. An array of three
	// longs gets three long components.
	try {
	    if ((type().kind() != TCKind.tk_array)
		&& (type().kind() != TCKind.tk_sequence)) 
		{
		    throw new InconsistentTypeCode();
		}
	    int count = length();
	    TypeCode tc = type().content_type();
	    for (int i = 0; i < count; i++) 
		{
		    addComponent(orb().create_dyn(tc));
		}
	} 
	catch (Exception e) {
	    // Every failure in the block, including the kind check above, is reported as
	    // InconsistentTypeCode.
	    throw new InconsistentTypeCode();
	}
    }

    public int length() {
	try {
	    return type().length();
	} catch (BadKind e) {
	    // BadKind can arise only for kinds that type() already rejected, so it is treated as an
	    // internal error.
	    throw new INTERNAL(e.toString());
	}
    }

    public org.omg.CORBA.Any [] get_elements() {
	try {
	    Any[] result = new Any[length()];
	    for (int i = 0; i < result.length; i++) {
		result[i] = getComponent(i).to_any();
	    }
	    return result;
	} catch(Exception e) {
	    throw new INTERNAL(e.toString());
	}
    }

    public void set_elements(org.omg.CORBA.Any [] values) throws InvalidSeq {
	try {
	    int len = length();
	    // A count that differs, such as 2 values for an array of 3, is rejected before any write.
	    if ((values == null) || (values.length != len))
		throw new InvalidSeq();
	    // Elements are written in order, so a failure at element i leaves the earlier ones already
	    // changed.
	    for (int i = 0; i < len; i++) {
		getComponent(i).from_any(values[i]);
	    }
	} catch(Exception e) {
	    throw new InvalidSeq();
	}
    }
}
