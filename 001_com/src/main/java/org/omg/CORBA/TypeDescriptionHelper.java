package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents a helper class to insert, extract, read
 * and write the TypeDescription IDL data type.
 *
 *      IDL TypeDescription is represented with a <code>TypeDescription</code> Java object.
 *
 */
public abstract class TypeDescriptionHelper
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
     *      Reads the TypeDescription instance from the specified input stream.
     *
     * @param input The input stream to read the value from.
     *
     * @return The TypeDescription instance.
     */
    public static TypeDescription read(InputStream input)
    {
        // The five fields are read in the same order write emits them and type() lists them: four
        // strings, then a TypeCode.
        TypeDescription value = new TypeDescription();
        value.name = input.read_string();
        value.id = input.read_string();
        value.defined_in = input.read_string();
        value.version = input.read_string();
        value.type = input.read_TypeCode();

        return value;
    }

    /**
     *      Writes the TypeDescription instance to the specified output stream.
     *
     * @param output The output stream to write to.
     * @param value The value to write.
     */
    public static void write(OutputStream output, TypeDescription value)
    {
        // This order must stay in step with read. The wire carries no field names or tags, only
        // position.
        output.write_string(value.name);
        output.write_string(value.id);
        output.write_string(value.defined_in);
        output.write_string(value.version);
        output.write_TypeCode(value.type);
    }

    /**
     *      Inserts the TypeDescription instance to the specified <code>Any</code> object.
     *
     * @param any The any holder to insert the value into.
     * @param value The value to insert.
     */
    public static void insert(Any any, TypeDescription value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // The Any receives the marshalled struct, tagged with type().
        any.read_value(out.create_input_stream(), type());
    }

    /**
     *      Extracts the TypeDescription instance from the Any object.
     *
     * @param any The any holder with extracted value.
     *
     * @return The extracted TypeDescription instance.
     */
    public static TypeDescription extract(Any any)
    {
        // Any Any whose type code is not equal to this struct's is rejected with BAD_TYPECODE, and
        // nothing is read from it.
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
        // The type code is built lazily and cached in _type, so the member array is assembled only
        // while _type is null.
        if (_type == null)
        {
            // Member order here defines the struct type code and must match the read and write
            // order field for field.
            StructMember[] _members = new StructMember[5];

            _members[0] = new StructMember(
                            "name", _orb().get_primitive_tc(TCKind.tk_string),
                            null);

            _members[1] = new StructMember(
                            "id", _orb().get_primitive_tc(TCKind.tk_string),
                            null);

            _members[2] = new StructMember(
                            "defined_in", _orb().get_primitive_tc(TCKind.tk_string),
                            null);

            _members[3] = new StructMember(
                            "version", _orb().get_primitive_tc(TCKind.tk_string),
                            null);

            // The last member is a TypeCode rather than a string, matching read_TypeCode and
            // write_TypeCode.
            _members[4] = new StructMember(
                            "type", _orb().get_primitive_tc(TCKind.tk_TypeCode),
                            null);

            _type = _orb().create_struct_tc(id(), "TypeDescription", _members);
        }

        return _type;
    }

    /**
     *      Returns the unique repository identifier of this non-primitive type.
     *
     * @return The unique repository identifier.
     */
    public static String id(  )
    {
        return "IDL:omg.org/CORBA/TypeDescription:1.0";
    }
}
