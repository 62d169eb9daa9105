package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the StructMemberSeq IDL data type.
 *
 *      IDL StructMemberSeq is represented with a Java <code>StructMember[]</code> array.
 *
 */
public abstract class StructMemberSeqHelper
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
     *      Reads the StructMemberSeq instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The StructMember[] array.
     */
    public static StructMember[] read(InputStream input)
    {
        // The count comes first, then that many StructMember records. A negative count throws
        // NegativeArraySizeException.
        int _len0 = input.read_long();
        StructMember[] _array = new StructMember[_len0];
        for (int i = 0; i < _len0; i++)
            _array[i] = StructMemberHelper.read(input);
        return _array;
    }

    /**
     *      Writes the StructMemberSeq array instance to the specified output stream.
     *
     * @param output The output stream to write the value to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, StructMember[] value)
    {
        // A null array fails at once. A null element fails inside StructMemberHelper.write, after
        // the count and any earlier elements have already been written.
        output.write_long(value.length);
        for (int i = 0; i < value.length; i++)
            StructMemberHelper.write(output, value[i]);
    }

    /**
     *      Inserts the StructMemberSeq array instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the StructMemberSeq instance into.
     * @param value The value to insert.
     */
    public static void insert(Any any, StructMember[] value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // Reading the written bytes back tags the Any with the alias type code from type().
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the StructMemberSeq array from the specified <code>Any</code> object.
     *
     * @param any The any holder with the contained StructMemberSeq instance.
     *
     * @return The extracted StructMemberSeq array.
     */
    public static StructMember[] extract(Any any)
    {
        // equal is strict here. An Any typed as the bare sequence, without the StructMemberSeq
        // alias, is rejected with BAD_TYPECODE.
        if ( ! any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    //
    // Local data non-shareable.
    //

    private static TypeCode _type = null;

    /**
     *      Returns the type code tag for this construct.
     *
     * @return The type code tag for this construct.
     */
    public static TypeCode type(  )
    {
        // The element code comes from StructMemberHelper, so both helpers describe a member
        // identically. A bound of 0 makes the sequence unbounded.
        if (_type == null)
        {
            //
            //      Get inner type code.
            //
            TypeCode _inner = StructMemberHelper.type();

            //
            //      Allocate sequence type code.
            //
            TypeCode _sequence = _orb().create_sequence_tc(0, _inner);

            //
            //      Create alias for the 'StructMemberSeq'.
            //
            _type = _orb().create_alias_tc(id(), "StructMemberSeq", _sequence);
        }

        return _type;
    }

    /**
     *      Returns the unique repository identifier for this type.
     *
     * @return The unique repository identifier for this type.
     */
    public static String id(  )
    {
        return "IDL:omg.org/CORBA/StructMemberSeq:1.0";
    }
}
