/*
 * Marshals sequences of Adapter references as a CDR long length followed by each element through
 * AdapterHelper. Any insert and extract reuse the same read and write. The TypeCode is an alias
 * named AdapterSeq over an unbounded sequence of Adapter, built on first use and then reused.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.ORB;

public abstract class
AdapterSeqHelper
{
    private static org.omg.CORBA.ORB
	_orb(
	    )
    {
	return ORB.init();
    }

    public static Adapter[]
	read(
	    org.omg.CORBA.portable.InputStream is0
	    )
    {
	Adapter[] val;
	int _bound = is0.read_long();
	// A negative length is a MARSHAL error, while a length of zero yields an empty array.
	if (_bound < 0)
	    throw new org.omg.CORBA.MARSHAL();
	java.util.Vector _elems = new java.util.Vector();
	for (int _i0 = 0;_i0 < _bound; _i0++) {
	    _elems.addElement(AdapterHelper.read(is0));
	}
	val = new Adapter[_elems.size()];
	_elems.copyInto(val);
	return val;
    }

    public static void
	write(
	    org.omg.CORBA.portable.OutputStream os0,
	    Adapter[] val
	    )
    {
	os0.write_long(val.length);
	for (int _i0 = 0;_i0 < val.length; _i0++) {
	    AdapterHelper.write(os0, val[_i0]);
	}
    }

    public static void
	insert(
	    org.omg.CORBA.Any a,
	    Adapter[] val
	    )
    {
	org.omg.CORBA.portable.OutputStream os0 = a.create_output_stream();
	write(os0, val);
	a.read_value(os0.create_input_stream(), type());
    }

    public static Adapter[]
	extract(
	    org.omg.CORBA.Any a
	    )
    {
	if (!a.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE();
	return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode
	type(
	    )
    {
	if (_type == null) {
	    org.omg.CORBA.TypeCode sequenceTC;
	    // A bound of 0 makes the sequence unbounded, and the element TypeCode comes from
	    // AdapterHelper.
	    sequenceTC =
		_orb().create_sequence_tc(
		    0,
		    com.valrovio.vbroker.services.ORBManager.AdapterHelper.type()
		    );
	    _type =
		_orb().create_alias_tc(
		    id(),
		    "AdapterSeq",
		    sequenceTC
		    );
	}
	
	return _type;
    }

    public static String
	id(
	    )
    {
	return "IDL:valrovio.com/ORBManager/AdapterSeq:1.0";
    }
}
