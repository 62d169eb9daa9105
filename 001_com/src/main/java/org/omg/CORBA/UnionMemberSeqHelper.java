package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the UnionMemberSeq IDL data type.
 *
 *      IDL UnionMemberSeq is represented with a Java <code>UnionMember[]</code> array.
 *
 */
public abstract class UnionMemberSeqHelper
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
     *      Reads the UnionMember[] instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The UnionMember[] array.
     */
    public static UnionMember[] read(InputStream input)
    {
        // The count comes first, then that many UnionMember records. A negative count throws
        // NegativeArraySizeException.
        int _len0 = input.read_long();
        UnionMember[] _array = new UnionMember[_len0];
        for (int i = 0; i < _len0; i++)
            _array[i] = UnionMemberHelper.read(input);
        return _array;
    }

    /**
     *      Writes the UnionMember[] instance to the specified output stream.
     *
     * @param output The output stream to write the value to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, UnionMember[] value)
    {
        // A null array fails at once. A null element fails inside UnionMemberHelper.write, after
        // the count is already written.
        output.write_long(value.length);
        for (int i = 0; i < value.length; i++)
            UnionMemberHelper.write(output, value[i]);
    }

    /**
     *      Inserts the UnionMember[] instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value into.
     * @param value The value to insert.
     */
    public static void insert(Any any, UnionMember[] value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // Reading the written bytes back tags the Any with the UnionMemberSeq alias code.
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the UnionMember[] instance from the specified <code>Any</code> object.
     *
     * @param any The any holder to read the value from.
     *
     * @return The extracted instance.
     */
    public static UnionMember[] extract(Any any)
    {
        // equal is strict. An Any typed as the bare sequence, without the alias, is rejected with
        // BAD_TYPECODE.
        if ( ! any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    //
    // Local data non-shareable.
    //

    private static TypeCode _type = null;

    /**
     *      Returns the type code associated with this complex IDL type construct.
     *
     * @return The type code instance associated with this IDL type.
     */
    public static TypeCode type(  )
    {
        // The element code comes from UnionMemberHelper, so both helpers agree on the member
        // layout. A bound of 0 makes the sequence unbounded.
        if (_type == null)
        {
            //
            //      Get inner type code.
            //
            TypeCode _inner = UnionMemberHelper.type();

            //
            //      Allocate sequence type code.
            //
            TypeCode _sequence = _orb().create_sequence_tc(0, _inner);

            //
            //      Create alias for the 'UnionMemberSeq'.
            //
            _type = _orb().create_alias_tc(id(), "UnionMemberSeq", _sequence);
        }

        return _type;
    }

    /**
     *      Returns the unique repository identifier of this IDL data type.
     *
     * @return The unique repository identifier of this IDL data type.
     */
    public static String id(  )
    {
        return "IDL:omg.org/CORBA/UnionMemberSeq:1.0";
    }
}
