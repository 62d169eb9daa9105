/*
 * Marshals ReplyStatusType as a 32-bit long carrying its value, and wraps that encoding in an Any
 * tagged with a four-name enum TypeCode that is built on the first call to type() and then reused.
 */
package com.valrovio.vbroker.GIOP;

public abstract class ReplyStatusTypeHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ReplyStatusType read(org.omg.CORBA.portable.InputStream istream) {
        ReplyStatusType value = null;
        // Read as a signed long; anything other than 0 to 3 makes from_int throw BAD_PARAM.
        int __index = istream.read_long();
        value = ReplyStatusType.from_int(__index);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ReplyStatusType value) {
        // value must be non-null, because value() is invoked on it directly.
        ostream.write_long(value.value());
    }

    public static void insert(org.omg.CORBA.Any any, ReplyStatusType value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static ReplyStatusType extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Name order must track the integer constants, because the enum TypeCode maps ordinal
            // 2 to the third name, SYSTEM_EXCEPTION.
            String[] _members = new String[4];
            _members[0] = "NO_EXCEPTION";
            _members[1] = "USER_EXCEPTION";
            _members[2] = "SYSTEM_EXCEPTION";
            _members[3] = "LOCATION_FORWARD";
            _type = _orb().create_enum_tc(id(), "ReplyStatusType", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/ReplyStatusType:1.0";
    }


}  // class ReplyStatusTypeHelper
