/*
 * Converts generic CORBA object references into RepositoryManager. narrow returns local
 * implementations as they are and wraps remote ones in a _st_RepositoryManager stub, and bind asks
 * the ORB for an object by this interface's id. read, write, insert and extract carry the value as
 * an object reference through streams or an Any.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class RepositoryManagerHelper
{
    private static TypeCode _type;

    // narrow

    public static RepositoryManager narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    /**
     * The flag means the caller already knows the object's type, so the remote _is_a call is
     * skipped; public narrow passes false, while bind and read pass true.
     */
    private static RepositoryManager narrow(org.omg.CORBA.Object obj,
                                            boolean is_a_check)
    {
        if (obj == null) {
            return null;
        } else if (obj instanceof RepositoryManager) {
            // Objects that already implement the interface come back unchanged.
            return (RepositoryManager) obj;
        } else if (is_a_check || obj._is_a(id())) {
            _st_RepositoryManager stub = new _st_RepositoryManager();
            // The stub shares the original reference's delegate, and so does the object its _this
            // returns, which is what the caller receives.
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            ((ObjectImpl)stub._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub._this();
        }
        // A reference whose object is not a RepositoryManager yields null rather than an
        // exception.
        return null;
    }

    // bind

    public static RepositoryManager bind(ORB vORB)
    {
        return bind(vORB, null, null, null);
    }

    public static RepositoryManager bind(ORB vORB,String name)
    {
        return bind(vORB, name, null, null);
    }

    public static RepositoryManager bind(ORB vORB,
                                         String name,
                                         String host,
                                         BindOptions options)
    {
        // bind looked the object up by this id, so the type check is skipped.
        return narrow(vORB.bind(id(), name, host, options), true);
    }

    // helpers

    private static ORB _orb() {
	return ORB.init();
    }

    // read

    public static RepositoryManager read(InputStream in)
    {
        return narrow(in.read_Object(), true);
    }

    // write

    public static void write(OutputStream out, RepositoryManager value)
    {
        out.write_Object(value);
    }

    // insert

    public static void insert(Any any, RepositoryManager value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    // extract

    public static RepositoryManager extract(Any any)
    {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
        return read(any.create_input_stream());
    }

    // type

    public static TypeCode type()
    {
        if (_type == null) {
	    _type = _orb().create_interface_tc(id(),"RepositoryManager");
        }
        return _type;
    }

    // id

    public static String id()
    {
        return "IDL:valrovio.com/tools/ir/RepositoryManager:1.0";
    }

}
