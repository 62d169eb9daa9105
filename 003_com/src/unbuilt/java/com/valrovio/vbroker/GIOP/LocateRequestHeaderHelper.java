/*
 * Marshals LocateRequestHeader as an unsigned 32-bit request_id followed by object_key, an octet
 * sequence handled by OctetSequenceHelper. insert and extract reuse read and write over an Any,
 * and type() builds the struct type code once and caches it. The field order must be the same in
 * all three.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSequenceHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class LocateRequestHeaderHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static LocateRequestHeader read(InputStream _input) {
	LocateRequestHeader result = new LocateRequestHeader();
	result.request_id = _input.read_ulong();	
	// The octet sequence carries its own length on the stream, so keys of any size, including
	// empty ones, round-trip without a separate length field here.
	result.object_key = OctetSequenceHelper.read(_input);	
	return result;
    }

    public static void write(OutputStream _output, LocateRequestHeader value) {
	
	_output.write_ulong(value.request_id);	
	OctetSequenceHelper.write(_output,value.object_key);	
    }

    public static void insert(Any any, LocateRequestHeader value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	// The header is marshalled into a scratch stream and read back into the Any together with
	// type(); this is how the Any gets both its contents and its type code.
	any.read_value(output.create_input_stream(), type());
    }

    public static LocateRequestHeader extract(Any any) {
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    StructMember []_members = new StructMember[2];
	    _members[0] = new StructMember();
	    _members[0].name = "request_id";
	    _members[0].type = _orb().get_primitive_tc(TCKind.tk_ulong);      
	    _members[1] = new StructMember();
	    _members[1].name = "object_key";
	    // A bound of 0 makes this an unbounded sequence type code, which accepts keys of any
	    // length.
	    _members[1].type = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet));      
	    _type = _orb().create_struct_tc(id(), "LocateRequestHeader", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/LocateRequestHeader:1.0";
    }
}
