/*
 * Marshals ReplyHeader in this order: the service-context list, an unsigned 32-bit request_id,
 * then reply_status as a 32-bit enum code. read and write must keep this order, and type() builds
 * a three-member struct type code in the same order once and caches it. insert and extract wrap
 * the same read and write over an Any, and extract compares type codes first.
 */
package com.valrovio.vbroker.GIOP;

import com.valrovio.vbroker.IOP.ServiceContextHelper;
import com.valrovio.vbroker.IOP.ServiceContextListHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ReplyHeaderHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static ReplyHeader read(InputStream _input) {
	ReplyHeader result = new ReplyHeader();
	// The list comes first on the stream, so it must be fully decoded before request_id can be
	// read.
	result.service_context = ServiceContextListHelper.read(_input);	
	result.request_id = _input.read_ulong();	
	// A status code outside 0..3 throws BAD_PARAM after the list and request_id have already been
	// consumed.
	result.reply_status = ReplyStatusType.from_int(_input.read_long());	
	return result;
    }

    public static void write(OutputStream _output, ReplyHeader value) {
	
	ServiceContextListHelper.write(_output,value.service_context);	
	_output.write_ulong(value.request_id);	
	// reply_status must be non-null; otherwise this call fails after the list and id are already
	// written.
	_output.write_long(value.reply_status.value());	
    }

    public static void insert(Any any, ReplyHeader value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static ReplyHeader extract(Any any) {
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    StructMember []_members = new StructMember[3];
	    _members[0] = new StructMember();
	    _members[0].name = "service_context";
	    // The list member is described as an unbounded sequence of ServiceContextHelper's type
	    // code.
	    _members[0].type = _orb().create_sequence_tc(0, ServiceContextHelper.type());      
	    _members[1] = new StructMember();
	    _members[1].name = "request_id";
	    _members[1].type = _orb().get_primitive_tc(TCKind.tk_ulong);      
	    _members[2] = new StructMember();
	    _members[2].name = "reply_status";
	    _members[2].type = ReplyStatusTypeHelper.type();      
	    _type = _orb().create_struct_tc(id(), "ReplyHeader", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/ReplyHeader:1.0";
    }
}
