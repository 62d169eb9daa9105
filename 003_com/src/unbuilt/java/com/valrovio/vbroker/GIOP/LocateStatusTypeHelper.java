/*
 * Streams LocateStatusType as a 32-bit integer holding its code, and converts it to and from Any
 * values. read relies on LocateStatusType.from_int, so only codes 0, 1 and 2 decode. type() builds
 * an enum type code whose member names are listed in code order.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class LocateStatusTypeHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.GIOP.LocateStatusType read(InputStream _input) {
	
	return LocateStatusType.from_int(_input.read_long());	
    }

    public static void write(OutputStream _output, com.valrovio.vbroker.GIOP.LocateStatusType value) {
	
	// OBJECT_FORWARD, for instance, goes on the stream as the integer 2.
	_output.write_long(value.value());	
    }

    public static void insert(Any any, com.valrovio.vbroker.GIOP.LocateStatusType value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static com.valrovio.vbroker.GIOP.LocateStatusType extract(Any any) {
	// A mismatched type code is rejected before anything is read from the Any.
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    // Each array index must equal the member's code: index 1 names the value whose code is
	    // _OBJECT_HERE, because enum members are identified by position.
	    String[] _members = new String[3];
	    _members[0] = "UNKNOWN_OBJECT";
	    _members[1] = "OBJECT_HERE";
	    _members[2] = "OBJECT_FORWARD";
	    _type = ORB.init().create_enum_tc(id(), "LocateStatusType", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/LocateStatusType:1.0";
    }
}
