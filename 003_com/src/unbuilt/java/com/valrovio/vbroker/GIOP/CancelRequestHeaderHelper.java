/*
 * Converts CancelRequestHeader, a struct with one unsigned 32-bit request_id, to and from CORBA
 * streams and Any values. read and write hold the encoding; insert and extract reuse them, and
 * extract first checks the Any's type code against type().
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class CancelRequestHeaderHelper {

    /**
     * Cached struct type code. It stays null until the first type() call builds it, and every
     * later call returns that same object.
     */
    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static CancelRequestHeader read(InputStream _input) {
	CancelRequestHeader result = new CancelRequestHeader();
	// IDL unsigned long maps to a Java int, so ids above 2147483647 come back negative; for
	// example, 4294967295 reads as -1.
	result.request_id = _input.read_ulong();	
	return result;
    }

    public static void write(OutputStream _output, CancelRequestHeader value) {
	
	_output.write_ulong(value.request_id);	
    }

    public static void insert(Any any, CancelRequestHeader value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static CancelRequestHeader extract(Any any) {
	// A mismatched type code is rejected with BAD_TYPECODE before any bytes are read.
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    StructMember []_members = new StructMember[1];
	    _members[0] = new StructMember();
	    _members[0].name = "request_id";
	    _members[0].type = _orb().get_primitive_tc(TCKind.tk_ulong);      
	    _type = _orb().create_struct_tc(id(), "CancelRequestHeader", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/CancelRequestHeader:1.0";
    }
}
