package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : ShmConnectReplyHeader
//
public abstract class ShmConnectReplyHeaderHelper {

//
// Get ORB from System properties
//
private static org.omg.CORBA.ORB _orb() {

    // Get ORB
    return ORB.init();
}


//
// Write ShmConnectReplyHeader to stream
//
public static void write(org.omg.CORBA.portable.OutputStream _output,
        ShmConnectReplyHeader value) {
    // write request_id
    _output.write_ulong(value.request_id);
    // write reply_status
    _output.write_long(value.reply_status.value());
}

//
// Read ShmConnectReplyHeader from stream
//
public static ShmConnectReplyHeader read(org.omg.CORBA.portable.InputStream _input) {
    // Reads request_id first and then reply_status, mirroring write.
    ShmConnectReplyHeader temp = new ShmConnectReplyHeader();
            // read request_id
    temp.request_id = _input.read_ulong();
            // read reply_status
    temp.reply_status = ShmConnectStatusType.from_int(_input.read_long());

    // Both fields have been read from the stream.
    return temp;
}

//
// Insert ShmConnectReplyHeader into an any
//
public static void insert(org.omg.CORBA.Any any, ShmConnectReplyHeader value) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    org.omg.CORBA.portable.InputStream in = out.create_input_stream();
    // Inserting through a stream gives the any this struct's TypeCode.
    any.read_value(in, type());
}

//
// Extract ShmConnectReplyHeader from an any
//
public static ShmConnectReplyHeader extract(org.omg.CORBA.Any any) {
    // A mismatched TypeCode raises BAD_TYPECODE before any read.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
}

/**
 * Lazily built struct TypeCode, shared by all callers.
 */
private static org.omg.CORBA.TypeCode _type = null;

//
// Get TypeCode for ShmConnectReplyHeader
//
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
        members[0] = new org.omg.CORBA.StructMember ("request_id",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
        // reply_status uses the enum's own TypeCode, so a change there changes this struct's
        // TypeCode too.
        members[1] = new org.omg.CORBA.StructMember ("reply_status",com.valrovio.vbroker.GIOP.ShmConnectStatusTypeHelper.type(),null);
        // Member order must match the write and read order.
        _type = _orb().create_struct_tc(id(), "ShmConnectReplyHeader", members);
    }
    return _type;
}

//
// Get RepositoryId for ShmConnectReplyHeader
//
public static String id () {
    return "IDL:valrovio.com/GIOP/ShmConnectReplyHeader:1.0";
    }
}
