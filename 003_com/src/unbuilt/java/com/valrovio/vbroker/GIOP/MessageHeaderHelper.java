/*
 * Marshals the MessageHeader struct in this order: four magic characters, a version struct through
 * VersionHelper, flags and message_type as single octets, then message_size as an unsigned 32-bit
 * integer. read, write and the five-member type code share that order, which the stream depends on
 * because it carries no names. insert and extract go through read and write, and type() is built
 * on first use and cached.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class MessageHeaderHelper {

    private static TypeCode _type = null;

    private static ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static MessageHeader read(InputStream _input) {
	MessageHeader result = new MessageHeader();
	// The magic array is allocated at exactly four characters, the fixed length that write also
	// enforces.
	result.magic = new char[4];
	for (int _i = 0; _i < 4; _i++) {
	result.magic[_i] = _input.read_char();	
	}
	result.GIOP_version = VersionHelper.read(_input);	
	result.flags = _input.read_octet();	
	// message_type is kept as a raw byte rather than converted to a MsgType, so read accepts any
	// octet value unchecked.
	result.message_type = _input.read_octet();	
	// message_size maps to a Java int, so sizes above 2147483647 read as negative numbers.
	result.message_size = _input.read_ulong();	
	return result;
    }

    public static void write(OutputStream _output, MessageHeader value) {
	
	// The length is checked before anything is written, so a wrong-length array leaves the stream
	// untouched.
	if (value.magic.length != 4)
	    { throw new BAD_PARAM("Invalid array length"); }
	for (int _i = 0; _i < value.magic.length; _i++) {
	_output.write_char(value.magic[_i]);
	}
	VersionHelper.write(_output,value.GIOP_version);	
	_output.write_octet(value.flags);	
	_output.write_octet(value.message_type);	
	_output.write_ulong(value.message_size);	
    }

    public static void insert(Any any, MessageHeader value) {
	OutputStream output = any.create_output_stream();
	write(output, value);
	any.read_value(output.create_input_stream(), type());
    }

    public static MessageHeader extract(Any any) {
	if (!any.type().equal(type())) throw new BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static TypeCode type() {
	if (_type == null) {	 
	    StructMember []_members = new StructMember[5];
	    _members[0] = new StructMember();
	    _members[0].name = "magic";
	    // Fixed-length array of four chars, matching the loop bounds in read and write.
	    _members[0].type = _orb().create_array_tc(4, _orb().get_primitive_tc(TCKind.tk_char));      
	    _members[1] = new StructMember();
	    _members[1].name = "GIOP_version";
	    _members[1].type = VersionHelper.type();      
	    _members[2] = new StructMember();
	    _members[2].name = "flags";
	    _members[2].type = _orb().get_primitive_tc(TCKind.tk_octet);      
	    _members[3] = new StructMember();
	    _members[3].name = "message_type";
	    _members[3].type = _orb().get_primitive_tc(TCKind.tk_octet);      
	    _members[4] = new StructMember();
	    _members[4].name = "message_size";
	    _members[4].type = _orb().get_primitive_tc(TCKind.tk_ulong);      
	    _type = _orb().create_struct_tc(id(), "MessageHeader", _members);
	}
	return _type;
    }

    public static String id() {
	return "IDL:valrovio.com/GIOP/MessageHeader:1.0";
    }
}
