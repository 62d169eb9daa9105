/*
 * Marshals Container object references to and from CDR streams and Any values, and turns generic
 * references into Container ones. Both read and the bind overloads end in narrow with the _is_a
 * check skipped, while the public narrow asks the object first. The interface TypeCode is built on
 * first use and kept in _type, so insert and extract compare against the same instance.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ContainerHelper {
    private static TypeCode _type;

    public static Container narrow(Object object) {
        return narrow(object, false);
    }

    /**
     * Returns null for null input, and also when checking is on and _is_a answers false for id().
     * A reference that is already a Container is cast and returned as is.
     */
    private static Container narrow(Object object, boolean skipCheck) {
        if (object == null) {
            return null;
        }
        if (object instanceof Container) {
            return (Container) object;
        }
        if ((!skipCheck) && (!object._is_a(id()))) {
            return null;
        }
        // The new _st_Container and the object its _this() gives back both take the source's
        // delegate, and that _this() result is the reference returned.
        _st_Container container = new _st_Container();
        ((ObjectImpl) container)._set_delegate(((ObjectImpl) object)._get_delegate());
        ((ObjectImpl) ((_st_IRObject) container)._this())._set_delegate(
                ((ObjectImpl) object)._get_delegate());
        return (Container) ((_st_IRObject) container)._this();
    }

    public ContainerHelper() {
    }

    public static Container bind(ORB orb) {
        return bind(orb, null, null, null);
    }

    public static Container bind(ORB orb, String objectName) {
        return bind(orb, objectName, null, null);
    }

    public static Container bind(ORB orb, String objectName, String hostName,
                                 BindOptions options) {
        return narrow(orb.bind(id(), objectName, hostName, options), true);
    }

    private static ORB _orb() {
        return ORB.init();
    }

    public static Container read(InputStream stream) {
        return narrow(stream.read_Object(), true);
    }

    public static void write(OutputStream stream, Container container) {
        stream.write_Object(container);
    }

    public static void insert(Any any, Container container) {
        OutputStream stream = any.create_output_stream();
        write(stream, container);
        any.read_value(stream.create_input_stream(), type());
    }

    public static Container extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Container");
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Container:1.0";
    }
}
