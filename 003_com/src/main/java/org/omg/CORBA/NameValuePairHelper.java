package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the NameValuePair IDL data type.
 *
 *      IDL NameValuePair is represented with a <code>NameValuePair</code> Java object.
 *
 */
public abstract class NameValuePairHelper
{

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
     *      Reads the NameValuePair instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The NameValuePair instance.
     */
    public static NameValuePair read(InputStream input)
    {
        // Fields are read in the order id, then value; write must use the same order or round
        // trips break.
        NameValuePair value = new NameValuePair();
        value.id = input.read_string();
        value.value = input.read_any();
        return value;
    }

    /**
     *      Writes the NameValuePair instance to the specified output stream.
     *
     * @param output The output stream to the value to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, NameValuePair value)
    {
        // A null value throws NullPointerException here, before anything is written to the stream.
        output.write_string(value.id);
        output.write_any(value.value);
    }

    /**
     *      Inserts the NameValuePair instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value in.
     * @param value The value to insert.
     */
    public static void insert(Any any, NameValuePair value)
    {
        // Marshals the struct into a fresh stream, then reads it back into the any with this type,
        // so the any holds its own encoded copy.
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the NameValuePair instance from the specified <code>Any</code> object.
     *
     * @param any The any holder with a NameValuePair instance.
     *
     * @return The extracted NameValuePair instance.
     */
    public static NameValuePair extract(Any any)
    {
        // Uses equal, not ==, so a structurally equal TypeCode from elsewhere is accepted; any
        // other type raises BAD_TYPECODE.
        if ( ! any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    //
    // Local data non-shareable.
    //

    private static TypeCode _type = null;

    /**
     *      Returns the type code tag for this complex IDL type construct.
     *
     * @return The type code tag for this construct.
     */
    public static TypeCode type(  )
    {
        // Built on the first call and cached; later calls return the same instance.
        if (_type == null)
        {
            // Members are listed in wire order, matching read and write; type_def is null because
            // only the TypeCode is known.
            StructMember[] _members = new StructMember[2];
            _members[0] = new StructMember(
                                "id", _orb().get_primitive_tc(TCKind.tk_string),
                                null);

            _members[1] = new StructMember(
                                "value", _orb().get_primitive_tc(TCKind.tk_any),
                                null);
            // The struct TypeCode uses id() as its repository id, so the two must stay in step.
            _type = _orb().create_struct_tc(id( ), "NameValuePair", _members);
        }
        return _type;
    }

    /**
     *      Returns the unique repository identifier of this type.
     *
     * @return The unique repository identifier.
     */
    public static String id(  )
    {
        return  "IDL:omg.org/CORBA/NameValuePair:1.0";
    }
}
