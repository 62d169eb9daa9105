/*
 * Marshals LocateReplyHeader as a request_id unsigned long followed by a locate_status enum
 * encoded as a 32-bit long, and delegates the enum to LocateStatusTypeHelper. insert and extract
 * wrap that same encoding in an Any. type() builds the struct TypeCode once, nesting the enum's
 * TypeCode, and then reuses it.
 */
package com.valrovio.vbroker.GIOP;

public abstract class LocateReplyHeaderHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Reads the fields in the same order that write emits them; an enum index outside 0 to 2 makes
     * LocateStatusTypeHelper throw BAD_PARAM.
     */
    public static LocateReplyHeader read(org.omg.CORBA.portable.InputStream istream) {
        LocateReplyHeader value = new LocateReplyHeader();
        // read value _request_id_ from stream istream
        value.request_id = istream.read_ulong();
        // read value _locate_status_ from stream istream
        value.locate_status = LocateStatusTypeHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, LocateReplyHeader value) {
        // write value _request_id_ into stream ostream
        ostream.write_ulong(value.request_id);
        // write value _locate_status_ into stream ostream
        LocateStatusTypeHelper.write(ostream, value.locate_status);
    }

    public static void insert(org.omg.CORBA.Any any, LocateReplyHeader value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static LocateReplyHeader extract(org.omg.CORBA.Any any) {
        // Rejects an Any whose TypeCode differs from this struct's before any bytes are read.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            _members[0] = new org.omg.CORBA.StructMember("request_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null);
            // Member order here must match the order used by read and write.
            _members[1] = new org.omg.CORBA.StructMember("locate_status", LocateStatusTypeHelper.type(), null);
            _type = _orb().create_struct_tc(id(), "LocateReplyHeader", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/LocateReplyHeader:1.0";
    }


}  // class LocateReplyHeaderHelper
