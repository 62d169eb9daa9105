package com.valrovio.vbroker.GIOP;

public abstract class MessageHeaderHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * The order is fixed: 4 magic chars, version, flags, type, size; it must match write and
     * type().
     */
    public static MessageHeader read(org.omg.CORBA.portable.InputStream istream) {
        MessageHeader value = new MessageHeader();
        // read value _magic_ from stream istream
        int magic_len1 = (4);
        value.magic = new char[magic_len1];
        for (int j1 = 0; j1 < magic_len1; j1++) {
            // Each magic element is read as a separate IDL char.
            value.magic[j1] = istream.read_char();
        }
        // read value _GIOP_version_ from stream istream
        value.GIOP_version = VersionHelper.read(istream);
        // read value _flags_ from stream istream
        value.flags = istream.read_octet();
        // read value _message_type_ from stream istream
        value.message_type = istream.read_octet();
        // read value _message_size_ from stream istream
        value.message_size = istream.read_ulong();
        return value;
    }

    /**
     * Throws NullPointerException if magic is null and BAD_PARAM if its length is not 4.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, MessageHeader value) {
        // write value _magic_ into stream ostream
        if (value.magic.length != (4)) {
            throw new org.omg.CORBA.BAD_PARAM("Invalid array length");
        }
        // No length prefix is written; the reader assumes exactly 4 elements.
        for (int j2 = 0; j2 < value.magic.length; j2++) {
            ostream.write_char(value.magic[j2]);
        }
        // write value _GIOP_version_ into stream ostream
        VersionHelper.write(ostream, value.GIOP_version);
        // write value _flags_ into stream ostream
        ostream.write_octet(value.flags);
        // write value _message_type_ into stream ostream
        ostream.write_octet(value.message_type);
        // write value _message_size_ into stream ostream
        ostream.write_ulong(value.message_size);
    }

    public static void insert(org.omg.CORBA.Any any, MessageHeader value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static MessageHeader extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * create_array_tc(4, ...) must agree with the hardcoded length 4 in read and write.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
            _members[0] = new org.omg.CORBA.StructMember("magic", _orb().create_array_tc(4, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_char)), null);
            _members[1] = new org.omg.CORBA.StructMember("GIOP_version", VersionHelper.type(), null);
            _members[2] = new org.omg.CORBA.StructMember("flags", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet), null);
            _members[3] = new org.omg.CORBA.StructMember("message_type", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet), null);
            _members[4] = new org.omg.CORBA.StructMember("message_size", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null);
            _type = _orb().create_struct_tc(id(), "MessageHeader", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/MessageHeader:1.0";
    }


}  // class MessageHeaderHelper
