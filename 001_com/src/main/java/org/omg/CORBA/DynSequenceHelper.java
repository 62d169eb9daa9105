/*
 * Moves DynSequence references between their generic form, CDR streams and Any values. narrow
 * builds a new _st_DynSequence around the source's delegate when the reference is not already a
 * DynSequence, and read reaches that same path with the type check turned off. insert and extract
 * share the interface TypeCode built lazily by type().
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class DynSequenceHelper {
    private static TypeCode _type;

    public static DynSequence narrow(Object object) {
        return narrow(object, false);
    }

    private static DynSequence narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof DynSequence) {
            return (DynSequence) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        // Both the new object and its _this() result get the source's delegate, so calls on the
        // returned reference go through the same delegate as the source.
        _st_DynSequence dynSequence = new _st_DynSequence();
        dynSequence._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) dynSequence._this())._set_delegate(((ObjectImpl) object)._get_delegate());
        return (DynSequence) dynSequence._this();
    }

    public DynSequenceHelper() {
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static DynSequence read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, DynSequence dynSequence) {
        stream.write_Object(dynSequence);
    }

    /**
     * This is the inverse of extract: the reference is written first, then read_value loads it
     * into the Any tagged with type().
     */
    public static void insert(Any any, DynSequence dynSequence) {
        OutputStream stream = any.create_output_stream();
        write(stream, dynSequence);
        any.read_value(stream.create_input_stream(), type());
    }

    public static DynSequence extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynSequence");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DynSequence:1.0";
    }
}
