/*
 * Encodes and decodes ReqFailure, an exception without fields, as its repository id string alone.
 * write emits the id and read checks it. insert and extract wrap those two around an Any, using
 * the TypeCode from type(), which is created once and then reused.
 */
package com.valrovio.vbroker.URLNaming;

import org.omg.CORBA.ORB;

/**
 * Helper class for : ReqFailure
 */
public abstract class ReqFailureHelper {
    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.URLNaming.ReqFailure read(org.omg.CORBA.portable.InputStream istream) {
        com.valrovio.vbroker.URLNaming.ReqFailure result = new com.valrovio.vbroker.URLNaming.ReqFailure();
        String _id = istream.read_string();
        // The id read from the stream must equal id() exactly, otherwise MARSHAL is thrown.
        if (!_id.equals(id())) {
            throw new org.omg.CORBA.MARSHAL("Mismached repository id");
        }
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.valrovio.vbroker.URLNaming.ReqFailure value) {
        ostream.write_string(id());
    }

    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.URLNaming.ReqFailure value) {
        org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        // Passing type() here gives the Any the exception TypeCode that extract later compares
        // against.
        any.read_value(ostream.create_input_stream(), type());
    }

    public static com.valrovio.vbroker.URLNaming.ReqFailure extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // The member array is empty, since ReqFailure carries nothing but its id.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ReqFailure", _members);
        }
        return _type;
    }

    public static String id() {
        String __id = "IDL:valrovio.com/URLNaming/ReqFailure" + ":1.0";
        return __id;
    }
}
