package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : Version
//
public abstract class VersionHelper {

//
// Get ORB from System properties
//
private static org.omg.CORBA.ORB _orb() {

    // Get ORB
    return ORB.init();
}


//
// Write Version to stream
//
public static void write(org.omg.CORBA.portable.OutputStream _output,
                         Version value) {
    // write major
    _output.write_octet(value.major);
    // write minor
    _output.write_octet(value.minor);
}

//
// Read Version from stream
//
public static Version read(org.omg.CORBA.portable.InputStream _input) {
    // Reads major and then minor, the same order write uses.
    Version temp = new Version();
    // read major
    temp.major = _input.read_octet();
    // read minor
    temp.minor = _input.read_octet();
    
    // Both octets have been read.
    return temp;
}

//
// Insert Version into an any
//
public static void insert(org.omg.CORBA.Any any, Version value) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    org.omg.CORBA.portable.InputStream in = out.create_input_stream();
    // Inserting through a stream tags the any with the Version TypeCode.
    any.read_value(in, type());
}

//
// Extract Version from an any
//
public static Version extract(org.omg.CORBA.Any any) {
    // A non-Version any raises BAD_TYPECODE.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
}

private static org.omg.CORBA.TypeCode _type = null;

//
// Get TypeCode for Version
//
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
        members[0] = new org.omg.CORBA.StructMember ("major",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet),null);
        members[1] = new org.omg.CORBA.StructMember ("minor",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet),null);
        // Two octet members, major then minor, matching the wire order.
        _type = _orb().create_struct_tc(id(), "Version", members);
    }
    return _type;
}

//
// Get RepositoryId for Version
//
public static String id () {
    return "IDL:valrovio.com/GIOP/Version:1.0";
}
}
