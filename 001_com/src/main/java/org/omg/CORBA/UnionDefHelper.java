package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to narow, insert, extract, read
 * and write the UnionDef IDL data type.
 *
 *
 */
public abstract class UnionDefHelper
{

    /**
     *      Narrows the object reference to UnionDef.
     *      narrow(obj, false)
     *
     * @param object The union definition instance to narrow.
     *
     * @return The narrowed UnionDef instance or <code>null</code>.
     */
    public static UnionDef narrow(Object object)
    {
        // This is a checked narrow. A remote reference is wrapped only after it answers _is_a for
        // id(); otherwise the result is null.
        return narrow(object, false);
    }

    /**
     *      Narrows the object reference to UnionDef.
     *
     * @param object The union definition instance to narrow.
     * @param forceCreate If doing unchecked narrow is permitted.
     *
     * @return The narrowed UnionDef definition instance or null.
     */
    private static UnionDef narrow(Object object, boolean forceCreate)
    {
        // A null reference gives null, in both checked and unchecked mode.
        if (object == null)
            return null;
        // An object that already implements UnionDef needs no stub and no remote call.
        if (object instanceof UnionDef)
            return (UnionDef) object;
        // forceCreate skips the _is_a round trip and wraps any non-null reference. The casts to
        // ObjectImpl below then assume the reference extends that class.
        if (forceCreate || object._is_a(id()))
        {
            // The delegate is copied to the stub and to the object from its _this(). That object
            // is the one handed back, so it must reach the same remote target.
            _st_UnionDef stub = new _st_UnionDef();
            ((ObjectImpl) stub)._set_delegate(((ObjectImpl) object)._get_delegate());
            ((ObjectImpl) ((_st_IRObject) stub)._this())._set_delegate(((ObjectImpl) object)._get_delegate());
            return (UnionDef) ((_st_IRObject) stub)._this();
        }
        return null;
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to obtain the instance from.
     *
     * @return The server instance.
     */
    public static UnionDef bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to obtain the instance from.
     * @param host The target host.
     *
     * @return The server instance.
     */
    public static UnionDef bind(ORB orb, String host)
    {
        return bind(orb, host, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to obtain the instance from.
     * @param host The target host.
     * @param name The name of the object.
     * @param options Any bind options.
     *
     * @return The server instance.
     */
    public static UnionDef bind(ORB orb, String host, String name, BindOptions options)
    {
        // This is an unchecked narrow. The reference from orb.bind is wrapped without _is_a, and a
        // null from bind gives null.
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
     *      Reads the UnionDef instance from the specified input stream.
     *
     * @param input The input stream to read from.
     *
     * @return The UnionDef instance.
     */
    public static UnionDef read(InputStream input)
    {
        // The reference read from the stream is also narrowed unchecked, and a null reference
        // yields null.
        return narrow(input.read_Object(), true);
    }

    /**
     *      Writes the UnionDef instance to the specified output stream.
     *
     * @param output The output stream to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, UnionDef value)
    {
        output.write_Object(value);
    }

    /**
     *      Inserts the UnionDef instance to the specified <code>Any</code> object.
     *
     * @param any The any holdder to insert the instance into.
     * @param value The value to insert.
     */
    public static void insert(Any any, UnionDef value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the UnionDef instance from the specified <code>Any</code> object.
     *
     * @param any The any holder to extract the instance from.
     *
     * @return The extracted UnionDef instance.
     */
    public static UnionDef extract(Any any)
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
     *      Returns the type code for this IDL type.
     *
     * @return The type code instance.
     */
    public static TypeCode type(  )
    {
        // The interface type code is made on first use and cached in _type.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "UnionDef");
        return _type;
    }

    /**
     *      Returns the unique repository identifier for this type.
     *
     * @return The unique repository identifier.
     */
    public static String id(  )
    {
        return  "IDL:omg.org/CORBA/UnionDef:1.0";
    }
}
