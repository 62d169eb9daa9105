package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the UnionMember IDL data type.
 *
 */
public abstract class UnionMemberHelper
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
     *      Reads the UnionMember instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The UnionMember instance.
     */
    public static UnionMember read(InputStream input)
    {
        UnionMember value = new UnionMember();

        // The read order matches write and type(): name, label, type, type_def.
        value.name = input.read_string();
        // The label is a full Any, so its own type code travels with it on the wire, ahead of its
        // value.
        value.label = input.read_any();
        value.type = input.read_TypeCode();
        value.type_def = IDLTypeHelper.read(input);

        return value;
    }

    /**
     *      Writes the UnionMember instance to the specified output stream.
     *
     * @param output The output stream to write the value to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, UnionMember value)
    {
        // This must mirror read, because fields on the wire are positional. label is written with
        // write_any to match read_any.
        output.write_string(value.name);
        output.write_any(value.label);
        output.write_TypeCode(value.type);
        IDLTypeHelper.write(output, value.type_def);
    }

    /**
     *      Inserts the UnionMember instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value into.
     * @param value The value to insert.
     */
    public static void insert(Any any, UnionMember value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // The Any ends up holding the marshalled struct, tagged with type().
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the UnionMember instance from the specified <code>Any</code> object.
     *
     * @param any The any holder to read the value from.
     *
     * @return The extracted instance.
     */
    public static UnionMember extract(Any any)
    {
        // An Any with any other type code throws BAD_TYPECODE before any bytes are read.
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
        if (_type == null)
        {
            // The four members are listed in wire order, each with a null IDLType argument.
            StructMember[] _members = new StructMember[4];

            _members[0] = new StructMember(
                            "name", _orb().get_primitive_tc(TCKind.tk_string),
                            null);

            // label is typed tk_any so that the type code agrees with write_any and read_any.
            _members[1] = new StructMember(
                            "label", _orb().get_primitive_tc(TCKind.tk_any),
                            null);

            _members[2] = new StructMember(
                            "type", _orb().get_primitive_tc(TCKind.tk_TypeCode),
                            null);

            // type_def takes its TypeCode from IDLTypeHelper, the same helper read and write use.
            _members[3] = new StructMember(
                            "type_def", IDLTypeHelper.type(), null);
            _type = _orb().create_struct_tc(id( ), "UnionMember", _members);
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
        return  "IDL:omg.org/CORBA/UnionMember:1.0";
    }
}
