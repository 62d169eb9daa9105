package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : ShmConnectRequestHeader
//
public abstract class ShmConnectRequestHeaderHelper {

//
// Get ORB from System properties
//
private static org.omg.CORBA.ORB _orb() {

    // Get ORB
    return ORB.init();
}


//
// Write ShmConnectRequestHeader to stream
//
public static void write(org.omg.CORBA.portable.OutputStream _output,
                         ShmConnectRequestHeader value) {
    // write request_id
    _output.write_ulong(value.request_id);
    // write filename
    _output.write_string(value.filename);
}

//
// Read ShmConnectRequestHeader from stream
//
public static ShmConnectRequestHeader read(org.omg.CORBA.portable.InputStream _input) {
    // Reads request_id and then filename, matching write exactly.
    ShmConnectRequestHeader temp = new ShmConnectRequestHeader();
    // read request_id
    temp.request_id = _input.read_ulong();
    // read filename
    temp.filename = _input.read_string();
    
    // Both fields have been read from the stream.
    return temp;
}

//
// Insert ShmConnectRequestHeader into an any
//
public static void insert(org.omg.CORBA.Any any, ShmConnectRequestHeader value) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    org.omg.CORBA.portable.InputStream in = out.create_input_stream();
    // Stores a copy of the header in the any under this struct's TypeCode.
    any.read_value(in, type());
}

//
// Extract ShmConnectRequestHeader from an any
//
public static ShmConnectRequestHeader extract(org.omg.CORBA.Any any) {
    // Rejects an any whose TypeCode is not this struct.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
}

/**
 * Lazily built TypeCode, cached for later calls.
 */
private static org.omg.CORBA.TypeCode _type = null;

//
// Get TypeCode for ShmConnectRequestHeader
//
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
        members[0] = new org.omg.CORBA.StructMember ("request_id",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
        // filename is declared as an unbounded string.
        members[1] = new org.omg.CORBA.StructMember ("filename",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
        // Members are listed in the same order as write and read use.
        _type = _orb().create_struct_tc(id(), "ShmConnectRequestHeader", members);
    }
    return _type;
}

//
// Get RepositoryId for ShmConnectRequestHeader
//
public static String id () {
    return "IDL:valrovio.com/GIOP/ShmConnectRequestHeader:1.0";
}
}
