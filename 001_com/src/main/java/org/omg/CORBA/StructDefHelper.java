package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to narow, insert, extract, read
 * and write the StructDef IDL data type.
 *
 *
 */
public abstract class StructDefHelper
{

    /**
     *      Narrows the object reference to the StructDef instance.
     *      narrow(obj, false)
     *
     * @param object The object to narrow.
     *
     * @return The narrowed StructDef or <code>null</code>.
     */
    public static StructDef narrow(Object object)
    {
        // This is a checked narrow. A remote reference must answer _is_a for id() before a stub is
        // built; otherwise the result is null.
        return narrow(object, false);
    }

    /**
     *      Narrows the object reference to the StructDef instance.
     *
     * @param object The object to read the value from.
     * @param forceCreate If doing unchecked narrow is allowed.
     *
     * @return The narrowed StructDef or <code>null</code>.
     */
    private static StructDef narrow(Object object, boolean forceCreate)
    {
        // A null reference narrows to null in both modes, including the unchecked mode used by
        // read and bind.
        if (object == null)
            return null;
        // An object that already implements StructDef is returned unchanged, with no stub and no
        // remote call.
        if (object instanceof StructDef)
            return (StructDef) object;
        // With forceCreate the _is_a round trip is skipped and any non-null reference is wrapped,
        // whatever its real type. The casts to ObjectImpl below assume the reference extends that
        // class.
        if (forceCreate || object._is_a(id()))
        {
            // The delegate goes to the stub and also to the object from its _this(). That second
            // object is the one returned, so it must route calls to the same target.
            _st_StructDef stub = new _st_StructDef();
            ((ObjectImpl) stub)._set_delegate(((ObjectImpl) object)._get_delegate());
            ((ObjectImpl) ((_st_IRObject) stub)._this())._set_delegate(((ObjectImpl) object)._get_delegate());
            return (StructDef) ((_st_IRObject) stub)._this();
        }
        return null;
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to bind from.
     *
     * @return The server instance.
     */
    public static StructDef bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to bind from.
     * @param host The target host running the server.
     *
     * @return The server instance.
     */
    public static StructDef bind(ORB orb, String host)
    {
        return bind(orb, host, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to bind from.
     * @param host The target host running the server.
     * @param name The name of the object.
     * @param options The bind options.
     *
     * @return The server instance.
     */
    public static StructDef bind(ORB orb, String host, String name, BindOptions options)
    {
        // This is an unchecked narrow: the result of orb.bind is wrapped without an _is_a call,
        // and a null result yields null.
        return narrow(orb.bind(id(), name, host, options), true);
    }

    /**
     *      Obtains the current ORB instance.
     *
     * @return The current ORB instance.
     */
    private static ORB _orb()
    {
        return ORB.init();
    }


    /**
     *      Reads the StructDef instance from the specified input stream.
     *
     * @param input The input stream to read from.
     *
     * @return The structure definition object.
     */
    public static StructDef read(InputStream input)
    {
        // The reference from read_Object is also narrowed unchecked; a null reference comes back
        // as null.
        return narrow(input.read_Object(), true);
    }

    /**
     *      Writes the structure definition instance to the specified output stream.
     *
     * @param output The output stream to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, StructDef value)
    {
        output.write_Object(value);
    }

    /**
     *      Inserts the structure definition instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert value into.
     * @param value The value to insert.
     */
    public static void insert(Any any, StructDef value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the structure definition instance from the specified <code>Any</code> object.
     *
     * @param any The any holder with a StructDef instance.
     *
     * @return The extracted StructDef instance.
     */
    public static StructDef extract(Any any)
    {
        if ( ! any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    //
    // Local data non-shareable.
    //

    private static TypeCode _type = null;

    /**
     *      Returns this IDL type code.
     *
     * @return The type code instance.
     */
    public static TypeCode type(  )
    {
        // The interface type code is created on first use and cached in _type.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "StructDef");
        return _type;
    }

    /**
     *      Returns the unique repository identifier.
     *
     * @return The unique repository identifer.
     */
    public static String id(  )
    {
        return  "IDL:omg.org/CORBA/StructDef:1.0";
    }
}
