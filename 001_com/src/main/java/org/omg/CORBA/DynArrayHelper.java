/*
 * Converts between generic object references and DynArray ones, writes and reads them on CDR
 * streams, and puts them into or takes them out of an Any. read relies on narrow with its check
 * off. insert and extract rely on the TypeCode that type() builds once and keeps in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynArrayHelper {
    private static TypeCode _type;

    public static DynArray narrow(Object object) {
        return narrow(object, false);
    }

    private static DynArray narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynArray) {
            return (DynArray) object;
        }
        // The _is_a query runs only on the public path; with skipCheck true, as from read, any
        // non-null reference is wrapped.
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        _st_DynArray dynArray = new _st_DynArray();
        dynArray._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynArray._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        // Returning _this() means the caller gets the reference whose delegate was just set, not
        // the _st_DynArray itself.
        return (DynArray) dynArray._this();
    }

    public DynArrayHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynArray read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynArray dynArray) {
        stream.write_Object(dynArray);
    }

    public static void insert(Any any, DynArray dynArray) {
        OutputStream stream = any.create_output_stream();
        write(stream, dynArray);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynArray extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynArray");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynArray:1.0";
    }
}
