/*
 * Provides static marshalling for CancelRequestHeader. read and write move its one request_id as a
 * CORBA unsigned long, and insert and extract route through those same methods to pack the struct
 * into an Any or take it out. type builds the struct TypeCode on first use and caches it; insert
 * stamps that TypeCode on the Any and extract checks against it.
 */
package com.valrovio.vbroker.GIOP;

public abstract class CancelRequestHeaderHelper {
    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * The IDL ulong maps to a Java int, so unsigned values above 2147483647 come back negative,
     * for example 4294967295 reads as -1.
     */
    public static CancelRequestHeader read(org.omg.CORBA.portable.InputStream istream) {
        CancelRequestHeader value = new CancelRequestHeader();
        // read value _request_id_ from stream istream
        value.request_id = istream.read_ulong();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, CancelRequestHeader value) {
        // write value _request_id_ into stream ostream
        ostream.write_ulong(value.request_id);
    }

    public static void insert(org.omg.CORBA.Any any, CancelRequestHeader value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        // Rereading the just-written bytes with type() sets both the Any's value and its TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static CancelRequestHeader extract(org.omg.CORBA.Any any) {
        // An Any holding any other type is rejected with BAD_TYPECODE before its stream is opened.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
            _members[0] = new org.omg.CORBA.StructMember("request_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null);
            _type = _orb().create_struct_tc(id(), "CancelRequestHeader", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:valrovio.com/GIOP/CancelRequestHeader:1.0";
    }


}  // class CancelRequestHeaderHelper
