/*
 * Marshals LocateRequestHeader as an unsigned long request_id followed by object_key as a
 * length-prefixed octet sequence, with OctetSequenceHelper handling the bytes. The Any helpers
 * reuse read and write, and type() caches a struct TypeCode whose object_key member is an
 * unbounded octet sequence.
 */
package com.valrovio.vbroker.GIOP;

public abstract class LocateRequestHeaderHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Order matters: request_id is read before the key bytes, mirroring write.
     */
    public static LocateRequestHeader read(org.omg.CORBA.portable.InputStream istream) {
        LocateRequestHeader value = new LocateRequestHeader();
        // read value _request_id_ from stream istream
        value.request_id = istream.read_ulong();
        // read value _object_key_ from stream istream
        value.object_key = org.omg.CORBA.OctetSequenceHelper.read(istream);
        return value;
    }

    /**
     * A key of length 0 is written as just a zero length count with no bytes after it.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, LocateRequestHeader value) {
        // write value _request_id_ into stream ostream
        ostream.write_ulong(value.request_id);
        // write value _object_key_ into stream ostream
        org.omg.CORBA.OctetSequenceHelper.write(ostream, value.object_key);
    }

    public static void insert(org.omg.CORBA.Any any, LocateRequestHeader value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        // Reading the just-written stream back with type() sets the Any's value and TypeCode
        // together.
        any.read_value(out.create_input_stream(), type());
    }

    public static LocateRequestHeader extract(org.omg.CORBA.Any any) {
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
            // The bound 0 passed to create_sequence_tc marks the sequence as unbounded.
            _members[1] = new org.omg.CORBA.StructMember("object_key", _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)), null);
            _type = _orb().create_struct_tc(id(), "LocateRequestHeader", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/LocateRequestHeader:1.0";
    }


}  // class LocateRequestHeaderHelper
