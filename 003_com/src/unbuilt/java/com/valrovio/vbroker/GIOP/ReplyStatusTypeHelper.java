package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : ReplyStatusType
//
public abstract class ReplyStatusTypeHelper {

//
// Get ORB from System properties
//
private static org.omg.CORBA.ORB _orb() {

    // Get ORB
    return ORB.init();
}


//
// Write ReplyStatusType to stream
//
public static void write(org.omg.CORBA.portable.OutputStream _output,
                         ReplyStatusType value) {
    // The enum travels as its integer value in a CORBA long; from_int in read maps it back.
    _output.write_long(value.value());
}

//
// Read ReplyStatusType from stream
//
public static ReplyStatusType read(org.omg.CORBA.portable.InputStream _input) {
    // An integer outside the known constants is left to from_int to reject.
    return ReplyStatusType.from_int(_input.read_long());
}

//
// Insert ReplyStatusType into an any
//
public static void insert(org.omg.CORBA.Any any, ReplyStatusType value) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    org.omg.CORBA.portable.InputStream in = out.create_input_stream();
    // Round-tripping through a stream stores the value in the any with this helper's TypeCode, so
    // extract later sees a matching type.
    any.read_value(in, type());
}

//
// Extract ReplyStatusType from an any
//
public static ReplyStatusType extract(org.omg.CORBA.Any any) {
    // TypeCodes are compared structurally, so an any of any other type is refused before any bytes
    // are read.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
}

private static org.omg.CORBA.TypeCode _type = null;

//
// Get TypeCode for ReplyStatusType
//
public static org.omg.CORBA.TypeCode type() {
    // Built lazily and cached; two threads racing here may each build one, and the last assignment
    // wins.
    if (_type == null) {
        // Member order must match the integer values, since position in this list is the enum
        // value on the wire.
        _type = _orb().create_enum_tc(id(), "ReplyStatusType", new String[] {
"NO_EXCEPTION", 
"USER_EXCEPTION", 
"SYSTEM_EXCEPTION", 
"LOCATION_FORWARD" 
}
);
    }
    return _type;
}

//
// Get RepositoryId for ReplyStatusType
//
public static String id () {
    return "IDL:valrovio.com/GIOP/ReplyStatusType:1.0";
}
}
