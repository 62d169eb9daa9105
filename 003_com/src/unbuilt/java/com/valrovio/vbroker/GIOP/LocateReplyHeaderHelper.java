/*
 * Marshals LocateReplyHeader as an unsigned 32-bit request_id followed by the locate status as a
 * 32-bit enum code, and converts it to and from Any values. read, write and the two-member type
 * code must list the fields in the same order, since the stream carries no field names.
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

abstract public class LocateReplyHeaderHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static LocateReplyHeader read(InputStream _input) {
	LocateReplyHeader result = new LocateReplyHeader();
	result.request_id = _input.read_ulong();	
	// from_int turns the stream integer into a shared LocateStatusType constant. A value such as 3
	// throws BAD_PARAM after request_id has already been consumed.
	result.locate_status = LocateStatusType.from_int(_input.read_long());	
	return result;
    }

    public static void write(OutputStream _output, LocateReplyHeader value) {
	
	_output.write_ulong(value.request_id);	
	// A null locate_status fails here with NullPointerException after request_id is already on the
	// stream.
	_output.write_long(value.locate_status.value());	
    }

    public static void insert(Any any, LocateReplyHeader value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static LocateReplyHeader extract(Any any) {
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
	    _members[1].name = "locate_status";
	    // The member type reuses LocateStatusTypeHelper's cached enum type code, so both helpers
	    // describe the same enum.
	    _members[1].type = LocateStatusTypeHelper.type();      
	    _type = _orb().create_struct_tc(id(), "LocateReplyHeader", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/LocateReplyHeader:1.0";
    }
}
