/*
 * Narrows generic references to DynUnion, writes and reads them with write_Object and read_Object,
 * and moves them in and out of an Any. Public narrow confirms the type with _is_a against id()
 * first, while read wraps the reference from the stream without asking. The interface TypeCode is
 * cached in _type after the first call to type().
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynUnionHelper {
    private static TypeCode _type;

    public static DynUnion narrow(Object object) {
        return narrow(object, false);
    }

    /**
     * Gives null for null input or a failed check, a cast for a reference that already is a
     * DynUnion, and otherwise a new wrapper.
     */
    private static DynUnion narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynUnion) {
            return (DynUnion) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        _st_DynUnion dynUnion = new _st_DynUnion();
        dynUnion._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynUnion._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        return (DynUnion) dynUnion._this();
    }

    public DynUnionHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynUnion read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynUnion dynUnion) {
        stream.write_Object(dynUnion);
    }

    public static void insert(Any any, DynUnion dynUnion) {
        OutputStream stream = any.create_output_stream();
        // Writing comes before create_input_stream, so the input stream that read_value consumes
        // holds the reference just marshalled.
        write(stream, dynUnion);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynUnion extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynUnion");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynUnion:1.0";
    }
}
