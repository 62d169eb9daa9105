/*
 * Converts the request header struct to and from CORBA streams and Any values, field by field in a
 * fixed order, and describes it with a struct TypeCode. write and read must visit the six fields
 * in the same order as the members array in type(), since the stream carries no field names.
 * insert round-trips the value through a temporary stream before loading it into the Any.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : RequestHeader
//
public abstract class RequestHeaderHelper {

//
// Get ORB from System properties
//
private static org.omg.CORBA.ORB _orb() {

    // Get ORB
    return ORB.init();
}


//
// Write RequestHeader to stream
//
public static void write(org.omg.CORBA.portable.OutputStream _output,
                         RequestHeader value) {
    // write service_context
    com.valrovio.vbroker.IOP.ServiceContextListHelper.write(_output, value.service_context);
    // write request_id
    _output.write_ulong(value.request_id);
    // write response_expected
    _output.write_boolean(value.response_expected);
    // write object_key
    org.omg.CORBA.OctetSequenceHelper.write(_output, value.object_key);
    // write operation
    _output.write_string(value.operation);
    // write requesting_principal
    org.omg.CORBA.OctetSequenceHelper.write(_output, value.requesting_principal);
}

//
// Read RequestHeader from stream
//
public static RequestHeader read(org.omg.CORBA.portable.InputStream _input) {
    // Fields are filled in the order write emits them: service context list, request id, response
    // flag, object key, operation name, then principal bytes.
    RequestHeader temp = new RequestHeader();
	    // read service_context
    temp.service_context = com.valrovio.vbroker.IOP.ServiceContextListHelper.read(_input);
	    // read request_id
    temp.request_id = _input.read_ulong();
	    // read response_expected
    temp.response_expected = _input.read_boolean();
	    // read object_key
    temp.object_key = org.omg.CORBA.OctetSequenceHelper.read(_input);
	    // read operation
    temp.operation = _input.read_string();
	    // read requesting_principal
    temp.requesting_principal = org.omg.CORBA.OctetSequenceHelper.read(_input);
    
    return temp;
}

//
// Insert RequestHeader into an any
//
public static void insert(org.omg.CORBA.Any any, RequestHeader value) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    org.omg.CORBA.portable.InputStream in = out.create_input_stream();
    // The value is written out and read back as a stream, so the Any receives it in marshalled
    // form tagged with this TypeCode.
    any.read_value(in, type());
}

//
// Extract RequestHeader from an any
//
public static RequestHeader extract(org.omg.CORBA.Any any) {
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
}

private static org.omg.CORBA.TypeCode _type = null;

//
// Get TypeCode for RequestHeader
//
public static org.omg.CORBA.TypeCode type() {
    // The TypeCode is built on the first call and reused after that, so later calls skip the ORB
    // lookups.
    if (_type == null) {
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[6];
        // A bound of 0 makes each sequence member unbounded, so service_context, object_key and
        // requesting_principal may hold any number of elements.
        members[0] = new org.omg.CORBA.StructMember ("service_context",_orb().create_sequence_tc(0,
        com.valrovio.vbroker.IOP.ServiceContextHelper.type()),null);
        members[1] = new org.omg.CORBA.StructMember ("request_id",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
        members[2] = new org.omg.CORBA.StructMember ("response_expected",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean),null);
        members[3] = new org.omg.CORBA.StructMember ("object_key",_orb().create_sequence_tc(0,_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
        members[4] = new org.omg.CORBA.StructMember ("operation",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
        members[5] = new org.omg.CORBA.StructMember ("requesting_principal",_orb().create_sequence_tc(0,_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
        // The member order here defines the struct layout and must stay in step with write and
        // read.
        _type = _orb().create_struct_tc(id(), "RequestHeader", members);
    }
    return _type;
}

//
// Get RepositoryId for RequestHeader
//
public static String id () {
    return "IDL:valrovio.com/GIOP/RequestHeader:1.0";
}
}
