/*
 * Marshals LocateStatusType as a 32-bit CDR long holding its integer value, and wraps that
 * encoding in an Any using an enum TypeCode that is built once and cached.
 */
package com.valrovio.vbroker.GIOP;

public abstract class LocateStatusTypeHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static LocateStatusType read(org.omg.CORBA.portable.InputStream istream) {
        LocateStatusType value = null;
        // Read as a signed long; negative or out-of-range values reach from_int and raise
        // BAD_PARAM.
        int __index = istream.read_long();
        value = LocateStatusType.from_int(__index);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, LocateStatusType value) {
        // The value must be non-null, because value() is called on it directly.
        ostream.write_long(value.value());
    }

    public static void insert(org.omg.CORBA.Any any, LocateStatusType value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static LocateStatusType extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Names must stay in the same order as the integer constants, because the enum
            // TypeCode maps index 0 to the first name.
            String[] _members = new String[3];
            _members[0] = "UNKNOWN_OBJECT";
            _members[1] = "OBJECT_HERE";
            _members[2] = "OBJECT_FORWARD";
            _type = _orb().create_enum_tc(id(), "LocateStatusType", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/LocateStatusType:1.0";
    }


}  // class LocateStatusTypeHelper
