/*
 * Converts a RequestHeader struct to and from CDR streams and Anys, and supplies its TypeCode and
 * repository id. read and write handle the six fields in one fixed order: service contexts,
 * request id, response flag, object key, operation, then requesting principal. The stream carries
 * no field names, so both methods must keep that order. insert writes the value into the Any's own
 * output stream and reads it back under type(), and extract checks the Any's TypeCode before
 * calling read. type() builds the struct TypeCode on first use and keeps it in a static field.
 */
package com.valrovio.vbroker.GIOP;

import com.valrovio.vbroker.IOP.ServiceContextHelper;

import org.omg.CORBA.OctetSequenceHelper;

/**
 * GIOP::RequestHeader Helper
 * 
 */
public abstract class RequestHeaderHelper
{
	/**
	 * The TypeCode for this class
	 * 
	 */
    private static org.omg.CORBA.TypeCode _type;

	/**
	 * initialize the ORB
	 * 
	 */
    private static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is enough for making
        // TypeCodes and Anys here.
        return org.omg.CORBA.ORB.init();
    }

    /**
     *	Extract GIOP:RequestHeader from CDR
     *	
     **/

    public static com.valrovio.vbroker.GIOP.RequestHeader read(org.omg.CORBA.portable.InputStream input)
    {
    com.valrovio.vbroker.GIOP.RequestHeader r = new com.valrovio.vbroker.GIOP.RequestHeader();
		r.service_context = com.valrovio.vbroker.IOP.ServiceContextListHelper.read(input);
		// read_ulong yields a Java int, so ids above 2147483647 come back negative; an id of
		// 4294967295 reads as -1.
		r.request_id = input.read_ulong();
		r.response_expected = input.read_boolean();
		r.object_key = OctetSequenceHelper.read(input);
		r.operation = input.read_string();
		r.requesting_principal = OctetSequenceHelper.read(input);
		return r;
    }

    /**
     *	Insert GIOP:RequestHeader into CDR
     *	
     **/

    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.GIOP.RequestHeader value)
    {
		com.valrovio.vbroker.IOP.ServiceContextListHelper.write(output, value.service_context);
		// Fields go out in the same order read takes them; reordering either side shifts every
		// later field out of step.
		output.write_ulong(value.request_id);
		output.write_boolean(value.response_expected);
		OctetSequenceHelper.write(output, value.object_key);
		output.write_string(value.operation);
		OctetSequenceHelper.write(output, value.requesting_principal);
    }

    /**
     *	Insert GIOP:RequestHeader into Any
     *	
     **/

    public static void insert(org.omg.CORBA.Any any, RequestHeader value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    /**
     *	Extract GIOP:RequestHeader from Any
     *	
     **/

    public static RequestHeader extract(org.omg.CORBA.Any any)
    {
    	// A mismatching TypeCode throws BAD_TYPECODE before any bytes are read.
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    /**
     *	Get TypeCode for RequestHeader
     *	
     **/

    public static org.omg.CORBA.TypeCode type()
    {
    if (_type == null)
		{
			org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember [6];
			// A bound of 0 marks the sequence as unbounded.
			temp[0] = new org.omg.CORBA.StructMember("service_context", _orb().create_sequence_tc(0, ServiceContextHelper.type()),null);
			temp[1] = new org.omg.CORBA.StructMember("request_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
			temp[2] = new org.omg.CORBA.StructMember("response_expected", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean),null);
			temp[3] = new org.omg.CORBA.StructMember("object_key", _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
			temp[4] = new org.omg.CORBA.StructMember("operation", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
			temp[5] = new org.omg.CORBA.StructMember("requesting_principal", _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
			_type = _orb().create_struct_tc(id(), "RequestHeader", temp);
		}
		return _type;
    }

    /**
     *	Get type ID for RequestHeader
     *	
     **/

    public static String id()
    {
    	return "IDL:valrovio.com/GIOP/RequestHeader:1.0";
    }
}
