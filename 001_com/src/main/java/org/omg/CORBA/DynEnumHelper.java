/*
 * Lets callers treat a generic reference as a DynEnum, send one over a CDR stream, or store one in
 * an Any. write sends the reference with write_Object, and read takes one back with read_Object
 * before narrowing it unchecked. extract refuses any Any whose TypeCode is not equal to the cached
 * interface TypeCode and throws BAD_TYPECODE.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynEnumHelper {
    private static TypeCode _type;

    public static DynEnum narrow(Object object) {
        return narrow(object, false);
    }

    /**
     * The instanceof test comes before _is_a, so a DynEnum already in hand is returned without
     * calling _is_a.
     */
    private static DynEnum narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynEnum) {
            return (DynEnum) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        _st_DynEnum dynEnum = new _st_DynEnum();
        dynEnum._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynEnum._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        return (DynEnum) dynEnum._this();
    }

    public DynEnumHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynEnum read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynEnum dynEnum) {
        stream.write_Object(dynEnum);
    }

    public static void insert(Any any, DynEnum dynEnum) {
        OutputStream stream = any.create_output_stream();
        write(stream, dynEnum);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynEnum extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        // The first call creates the TypeCode, and later calls return the same object from _type.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynEnum");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynEnum:1.0";
    }
}
