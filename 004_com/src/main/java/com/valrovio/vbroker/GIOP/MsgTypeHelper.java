/*
 * Marshals MsgType as a 32-bit long carrying its value, so 7 goes on the wire for Fragment. It
 * wraps that encoding in an Any tagged with an eight-name enum TypeCode that is built on first use
 * and cached.
 */
package com.valrovio.vbroker.GIOP;

public abstract class MsgTypeHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static MsgType read(org.omg.CORBA.portable.InputStream istream) {
        MsgType value = null;
        // Any value outside 0 to 7 makes from_int throw BAD_PARAM, so a corrupt stream surfaces
        // here.
        int __index = istream.read_long();
        value = MsgType.from_int(__index);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, MsgType value) {
        ostream.write_long(value.value());
    }

    public static void insert(org.omg.CORBA.Any any, MsgType value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static MsgType extract(org.omg.CORBA.Any any) {
        // Rejects an Any whose TypeCode differs before reading, instead of decoding its bytes as
        // this enum.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Index positions match the int constants, so slot 3 is LocateRequest.
            String[] _members = new String[8];
            _members[0] = "Request";
            _members[1] = "Reply";
            _members[2] = "CancelRequest";
            _members[3] = "LocateRequest";
            _members[4] = "LocateReply";
            _members[5] = "CloseConnection";
            _members[6] = "MessageError";
            _members[7] = "Fragment";
            _type = _orb().create_enum_tc(id(), "MsgType", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/MsgType:1.0";
    }


}  // class MsgTypeHelper
