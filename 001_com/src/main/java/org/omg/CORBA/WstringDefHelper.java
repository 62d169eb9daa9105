package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to narow, insert, extract, read
 * and write the WstringDef IDL data type.
 *
 *
 */
public abstract class WstringDefHelper
{

    /**
     *      Narrows the object reference to the WstringDef instance.
     *      narrow(obj, false)
     *
     * @param object The object to narrow.
     *
     * @return The narrowed WstringDef or <code>null</code>.
     */
    public static WstringDef narrow(Object object)
    {
        // This is a checked narrow. A remote reference must answer _is_a for id() before it is
        // wrapped; otherwise null is returned.
        return narrow(object, false);
    }

    /**
     *      Narrows the object reference to the WstringDef instance.
     *
     * @param object The object to narrow.
     * @param forceCreate If doing unchecked narrow allowed.
     *
     * @return The narrowed WstringDef or <code>null</code>.
     */
    private static WstringDef narrow(Object object, boolean forceCreate)
    {
        // A null reference yields null in every mode.
        if (object == null)
            return null;
        // An object that already implements WstringDef is returned as is, with no stub and no
        // remote call.
        if (object instanceof WstringDef)
            return (WstringDef) object;
        // forceCreate skips the _is_a round trip and wraps any non-null reference, whatever its
        // real type. The casts to ObjectImpl below assume it extends that class.
        if (forceCreate || object._is_a(id()))
        {
            // Both the stub and the object from its _this() receive the incoming delegate. The
            // _this() object is what is returned, so it must route calls to the same target.
            _st_WstringDef stub = new _st_WstringDef();
            ((ObjectImpl) stub)._set_delegate(((ObjectImpl) object)._get_delegate());
            ((ObjectImpl) ((_st_IRObject) stub)._this())._set_delegate(((ObjectImpl) object)._get_delegate());
            return (WstringDef) ((_st_IRObject) stub)._this();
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
    public static WstringDef bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to bind from.
     * @param host The host to bind to.
     *
     * @return The server instance.
     */
    public static WstringDef bind(ORB orb, String host)
    {
        return bind(orb, host, null, null);
    }

    /**
     *      Obtains the interface instance from the ORB instance.
     *
     * @param orb The ORB instance to bind from.
     * @param host The host to bind to.
     * @param name The service name.
     * @param options The bind options.
     *
     * @return The server instance.
     */
    public static WstringDef bind(ORB orb, String host, String name, BindOptions options)
    {
        // This is an unchecked narrow. The reference from orb.bind is wrapped without an _is_a
        // call, and a null result gives null.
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
     *      Reads the WstringDef instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The WstringDef definition instance.
     */
    public static WstringDef read(InputStream input)
    {
        // The reference read from the stream is narrowed unchecked, and a null reference comes
        // back as null.
        return narrow(input.read_Object(), true);
    }

    /**
     *      Writes the wstring definition instance to the specified output stream.
     *
     * @param output The output stream to write the value to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, WstringDef value)
    {
        output.write_Object(value);
    }

    /**
     *      Inserts the wstring definition instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value into.
     * @param value The value to insert.
     */
    public static void insert(Any any, WstringDef value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the wstring definition instance from the specified <code>Any</code> object.
     *
     * @param any The any holder to extract the value from.
     *
     * @return The extracted WstringDef instance.
     */
    public static WstringDef extract(Any any)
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
     *      Returns the TC instance associated with this IDL type.
     *
     * @return The TC instance associated with this IDL type.
     */
    public static TypeCode type(  )
    {
        // The interface type code is created on the first call and cached in _type.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "WstringDef");
        return _type;
    }

    /**
     *      Returns the unique repository identifier of this non-primitive IDL type.
     *
     * @return The unique repository identifier of this non-primitive IDL type.
     */
    public static String id(  )
    {
        return  "IDL:omg.org/CORBA/WstringDef:1.0";
    }
}
