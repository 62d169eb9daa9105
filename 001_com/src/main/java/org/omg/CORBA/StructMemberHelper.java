package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the StructMember IDL data type.
 *
 *      IDL StructMember is represented with a <code>StructMember</code> Java object.
 *
 */
public abstract class StructMemberHelper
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
     *      Reads the StructMember instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The StructMember instance.
     */
    public static StructMember read(InputStream input)
    {
        StructMember value = new StructMember();
        // Fields are read in the order write emits them: name, type, type_def. Changing one side
        // without the other misaligns every later field on the wire.
        value.name = input.read_string();
        value.type = input.read_TypeCode();
        value.type_def = IDLTypeHelper.read(input);
        return value;
    }

    /**
     *      Writes the StructMember instance to the specified output stream.
     *
     * @param output The output stream to the value to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, StructMember value)
    {
        // This order must match both read and the member list in type(); fields are identified
        // only by position.
        output.write_string(value.name);
        output.write_TypeCode(value.type);
        IDLTypeHelper.write(output, value.type_def);
    }

    /**
     *      Inserts the StructMember instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value in.
     * @param value The value to insert.
     */
    public static void insert(Any any, StructMember value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // The Any ends up holding the marshalled struct, tagged with type().
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the StructMember instance from the specified <code>Any</code> object.
     *
     * @param any The any holder with a StructMember instance.
     *
     * @return The extracted StructMember instance.
     */
    public static StructMember extract(Any any)
    {
        // Only an Any tagged with a type code equal to this struct's is accepted. Anything else
        // throws BAD_TYPECODE before any bytes are read.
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
        if (_type == null)
        {
            // The three members are listed in wire order. Each has a null IDLType argument, so
            // each member is described by its TypeCode alone.
            StructMember[] _members = new StructMember[3];
            _members[0] = new StructMember(
                                "name", _orb().get_primitive_tc(TCKind.tk_string),
                                null);

            _members[1] = new StructMember(
                                "type", _orb().get_primitive_tc(TCKind.tk_TypeCode),
                                null);

            // type_def takes its TypeCode from IDLTypeHelper, the same helper read and write use
            // for this field.
            _members[2] = new StructMember(
                                "type_def", IDLTypeHelper.type(), null);
            _type = _orb().create_struct_tc(id( ), "StructMember", _members);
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
        return  "IDL:omg.org/CORBA/StructMember:1.0";
    }
}
