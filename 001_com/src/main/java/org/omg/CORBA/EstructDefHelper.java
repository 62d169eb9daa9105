/*
 * Turns references into EstructDef ones, finds them through orb.bind, sends them on CDR streams
 * and stores them in Any values. bind and read both call narrow with the check off, leaving the
 * _is_a query to the public narrow. Narrowing a reference that is not already an EstructDef builds
 * a _st_EstructDef sharing the source's delegate. type() builds the interface TypeCode once, and
 * insert and extract compare against that cached value.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class EstructDefHelper {
    private static TypeCode _type;

    public static EstructDef narrow(Object object) {
        return narrow(object, false);
    }

    private static EstructDef narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof EstructDef) {
            return (EstructDef) object;
        }
        // A reference that fails _is_a yields null, so callers must check the result.
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        _st_EstructDef estructDef = new _st_EstructDef();
        ((ObjectImpl) estructDef)._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) ((_st_IRObject) estructDef)._this())._set_delegate(
                ((ObjectImpl) object)._get_delegate());
        // The value returned is _this() cast to EstructDef, not the _st_EstructDef created above.
        return (EstructDef) ((_st_IRObject) estructDef)._this();
    }

    public EstructDefHelper() {
    }

    public static EstructDef bind(ORB orb) {
        return bind(orb, null, null, null);
    }

    public static EstructDef bind(ORB orb, String objectName) {
        // Only the name is given; host and options stay null for orb.bind to handle.
        return bind(orb, objectName, null, null);
    }

    public static EstructDef bind(ORB orb, String objectName, String hostName,
                                  BindOptions options) {
        return narrow(orb.bind(id(), objectName, hostName, options), true);
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static EstructDef read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, EstructDef estructDef) {
        stream.write_Object(estructDef);
    }

    public static void insert(Any any, EstructDef estructDef) {
        OutputStream stream = any.create_output_stream();
        write(stream, estructDef);
        any.read_value(stream.create_input_stream(), type());
    }

    public static EstructDef extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "EstructDef");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/EstructDef:1.0";
    }
}
