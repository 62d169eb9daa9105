package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the StringSequence IDL data type.
 *
 *      IDL StringSequence is represented with a Java String[] array.
 *
 */
public abstract class StringSequenceHelper
{

    /**
     *      Obtains the current ORB instance.
     *
     * @return The current ORB instance.
     */
    private static ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB, so calling it for each type code
        // does not create a new ORB.
        return ORB.init();
    }


    /**
     *      Reads the StringSequence instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The String[] array.
     */
    public static String[] read(InputStream input)
    {
        // The element count comes first on the wire, as write puts it. A negative count makes the
        // array allocation throw NegativeArraySizeException.
        int _len0 = input.read_long();
        String[] _array = new String[_len0];
        for (int i = 0; i < _len0; i++)
            _array[i] = input.read_string();
        return _array;
    }

    /**
     *      Writes the StringSequence instance to the specified output stream.
     *
     * @param output the output stream to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, String[] value)
    {
        // A null array throws NullPointerException here, before anything is written. The count
        // goes ahead of the elements so that read can size its array first.
        output.write_long(value.length);
        for (int i = 0; i < value.length; i++)
            output.write_string(value[i]);
    }

    /**
     *      Inserts the string sequence into the specified <code>Any</code> object.
     *
     * @param any The any holder for inserted value.
     * @param value The value to insert.
     */
    public static void insert(Any any, String[] value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // Reading the written bytes back leaves the Any holding the value tagged with type(),
        // which is exactly what extract checks for.
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the string sequence from the specified <code>Any</code> object.
     *
     * @param any The any holder with the extracted value.
     *
     * @return The extracted StringSequence instance.
     */
    public static String[] extract(Any any)
    {
        if ( ! any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    //
    // Local non-shareable data.
    //

    private static TypeCode _type = null;

    /**
     *      Returns the TypeCode object for this IDL type.
     *
     * @return The TypeCode instance.
     */
    public static TypeCode type(  )
    {
        // Built on the first call and kept in _type; later calls return the cached instance.
        if (_type == null)
        {
            //
            //      Create the unbounded string sequence type code.
            //
            TypeCode _inner = _orb().create_sequence_tc(
                    0, _orb().get_primitive_tc(TCKind.tk_string));

            //
            //      Create the alias type code.
            //
            _type = _orb().create_alias_tc(id(), "StringSequence", _inner);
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
        return "IDL:omg.org/CORBA/StringSequence:1.0";
    }
}
