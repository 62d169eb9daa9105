/*
 * Narrows, marshals and wraps DynAny object references in an Any. narrow without a flag checks
 * id() with _is_a, while read skips that check and wraps whatever reference the stream yields. The
 * interface TypeCode is made once through ORB.init() and held in _type for later insert and
 * extract calls.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynAnyHelper {
    private static TypeCode _type;

    public static DynAny narrow(Object object) {
        return narrow(object, false);
    }

    /**
     * Null gives null and an existing DynAny is only cast. A failed _is_a test also gives null
     * rather than an exception.
     */
    private static DynAny narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynAny) {
            return (DynAny) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        // A reference that is not a DynAny must be an ObjectImpl, or the cast throws
        // ClassCastException. Its delegate is copied to the new _st_DynAny and to what _this()
        // returns.
        _st_DynAny dynAny = new _st_DynAny();
        dynAny._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynAny._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        return dynAny._this();
    }

    public DynAnyHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynAny read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynAny dynAny) {
        stream.write_Object(dynAny);
    }

    public static void insert(Any any, DynAny dynAny) {
        OutputStream stream = any.create_output_stream();
        write(stream, dynAny);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynAny extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynAny");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynAny:1.0";
    }
}
