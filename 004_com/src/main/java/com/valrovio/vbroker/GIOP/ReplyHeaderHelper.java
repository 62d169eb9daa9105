/*
 * Marshals ReplyHeader by writing the service context list first, then request_id as an unsigned
 * long, then the reply status as an enum long, and reads them back in exactly that order. Nested
 * parts go to the IOP list helper and to ReplyStatusTypeHelper. type() combines their TypeCodes
 * into one struct TypeCode, cached after the first call, and ReplyHeaderHolder routes its work
 * through these methods.
 */
package com.valrovio.vbroker.GIOP;

public abstract class ReplyHeaderHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Field order is the wire contract; swapping any two reads would misparse every field after
     * them.
     */
    public static ReplyHeader read(org.omg.CORBA.portable.InputStream istream) {
        ReplyHeader value = new ReplyHeader();
        // read value _service_context_ from stream istream
        value.service_context = com.valrovio.vbroker.IOP.ServiceContextListHelper.read(istream);
        // read value _request_id_ from stream istream
        value.request_id = istream.read_ulong();
        // read value _reply_status_ from stream istream
        value.reply_status = ReplyStatusTypeHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ReplyHeader value) {
        // write value _service_context_ into stream ostream
        com.valrovio.vbroker.IOP.ServiceContextListHelper.write(ostream, value.service_context);
        // write value _request_id_ into stream ostream
        ostream.write_ulong(value.request_id);
        // write value _reply_status_ into stream ostream
        ReplyStatusTypeHelper.write(ostream, value.reply_status);
    }

    public static void insert(org.omg.CORBA.Any any, ReplyHeader value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        // Replaying the written bytes with type() sets the Any's value and TypeCode in one step.
        any.read_value(out.create_input_stream(), type());
    }

    public static ReplyHeader extract(org.omg.CORBA.Any any) {
        // An Any holding any other type is rejected with BAD_TYPECODE before its stream is opened.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
            // Bound 0 makes the service context sequence unbounded.
            _members[0] = new org.omg.CORBA.StructMember("service_context", _orb().create_sequence_tc(0, com.valrovio.vbroker.IOP.ServiceContextHelper.type()), null);
            _members[1] = new org.omg.CORBA.StructMember("request_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null);
            _members[2] = new org.omg.CORBA.StructMember("reply_status", ReplyStatusTypeHelper.type(), null);
            _type = _orb().create_struct_tc(id(), "ReplyHeader", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/ReplyHeader:1.0";
    }


}  // class ReplyHeaderHelper
