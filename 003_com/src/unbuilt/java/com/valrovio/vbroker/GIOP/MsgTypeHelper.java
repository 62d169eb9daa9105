/*
 * Streams MsgType as a 32-bit integer holding its code, decoding through MsgType.from_int. It also
 * wraps values in, and unwraps them from, Any values that are checked against a cached enum type
 * code.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class MsgTypeHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.GIOP.MsgType read(InputStream _input) {
	
	// A code outside 0..8 makes from_int throw BAD_PARAM after the four bytes are already
	// consumed.
	return MsgType.from_int(_input.read_long());	
    }

    public static void write(OutputStream _output, com.valrovio.vbroker.GIOP.MsgType value) {
	
	_output.write_long(value.value());	
    }

    public static void insert(Any any, com.valrovio.vbroker.GIOP.MsgType value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static com.valrovio.vbroker.GIOP.MsgType extract(Any any) {
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    // Each array index equals the enum code; for example, index 5 names CloseConnection, whose
	    // code is 5. Reordering the array would mislabel values.
	    String[] _members = new String[9];
	    _members[0] = "Request";
	    _members[1] = "Reply";
	    _members[2] = "CancelRequest";
	    _members[3] = "LocateRequest";
	    _members[4] = "LocateReply";
	    _members[5] = "CloseConnection";
	    _members[6] = "MessageError";
	    _members[7] = "ShmConnectRequest";
	    _members[8] = "ShmConnectReply";
	    _type = ORB.init().create_enum_tc(id(), "MsgType", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/MsgType:1.0";
    }
}
