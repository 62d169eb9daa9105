/*
 * Handles DynStruct references for narrowing, CDR marshalling and Any storage. Every path that
 * yields a DynStruct other than an existing one passes through the private narrow, which wraps the
 * source's delegate in a fresh _st_DynStruct. The TypeCode used by insert and extract comes from
 * type(), built on the first call and reused after.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynStructHelper {
    private static TypeCode _type;

    public static DynStruct narrow(Object object) {
        return narrow(object, false);
    }

    private static DynStruct narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynStruct) {
            return (DynStruct) object;
        }
        // Checked narrowing returns null when _is_a says no. Only read, which passes true, skips
        // the query.
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        _st_DynStruct dynStruct = new _st_DynStruct();
        dynStruct._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynStruct._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        return (DynStruct) dynStruct._this();
    }

    public DynStructHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynStruct read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynStruct dynStruct) {
        stream.write_Object(dynStruct);
    }

    public static void insert(Any any, DynStruct dynStruct) {
        OutputStream stream = any.create_output_stream();
        write(stream, dynStruct);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynStruct extract(Any any) {
        // Equal TypeCodes are required; a mismatch throws BAD_TYPECODE instead of reading the
        // stream.
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynStruct");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynStruct:1.0";
    }
}
