/*
 * Narrows, binds, marshals and wraps EnumDef references. The three bind overloads funnel into the
 * four-argument form, which asks the ORB to bind by repository id and passes the result to narrow
 * unchecked, as read also does. The public narrow alone queries _is_a. An interface TypeCode,
 * created once and held in _type, drives insert and extract.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class EnumDefHelper {
    private static TypeCode _type;

    public static EnumDef narrow(Object object) {
        return narrow(object, false);
    }

    private static EnumDef narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof EnumDef) {
            return (EnumDef) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        // The casts to ObjectImpl and _st_IRObject reach _set_delegate and _this(). The delegate
        // goes to both the new _st_EnumDef and the reference _this() returns, which is handed
        // back.
        _st_EnumDef enumDef = new _st_EnumDef();
        ((ObjectImpl) enumDef)._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) ((_st_IRObject) enumDef)._this())._set_delegate(
                ((ObjectImpl) object)._get_delegate());
        return (EnumDef) ((_st_IRObject) enumDef)._this();
    }

    public EnumDefHelper() {
    }

    public static EnumDef bind(ORB orb) {
        // Nulls for name, host and options leave the choice of object to orb.bind.
        return bind(orb, null, null, null);
    }

    public static EnumDef bind(ORB orb, String objectName) {
        return bind(orb, objectName, null, null);
    }

    public static EnumDef bind(ORB orb, String objectName, String hostName,
                               BindOptions options) {
        // With skipCheck true no _is_a call follows, and a null from orb.bind comes back as null.
        return narrow(orb.bind(id(), objectName, hostName, options), true);
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static EnumDef read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, EnumDef enumDef) {
        stream.write_Object(enumDef);
    }

    public static void insert(Any any, EnumDef enumDef) {
        OutputStream stream = any.create_output_stream();
        write(stream, enumDef);
        any.read_value(stream.create_input_stream(), type());
    }

    public static EnumDef extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "EnumDef");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/EnumDef:1.0";
    }
}
