/*
 * Marshals AttributeMode as a single long through value and from_int, and packs it into an Any
 * under a cached enum TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class AttributeModeHelper {
    private static TypeCode _type;

    public static AttributeMode read(InputStream _input) {
        return AttributeMode.from_int(_input.read_long());
    }

    public static void write(OutputStream _output,
                             AttributeMode value) {
        _output.write_long(value.value());
    }

    public static void insert(Any any, AttributeMode value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        any.read_value(output.create_input_stream(), type());
    }

    public static AttributeMode extract(Any any) {
        // Anys of another type are rejected with BAD_TYPECODE before anything is read.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if ( _type == null ) {
            // The label order must follow the int values: ATTR_NORMAL at index 0 matches 0, and
            // ATTR_READONLY at index 1 matches 1.
            String[] members = new String[2];
            members [0] =
                new String("ATTR_NORMAL");
            members [1] =
                new String("ATTR_READONLY");
            _type = ORB.init().create_enum_tc(id(), "AttributeMode", members);
        }
        return _type;
    }

    public static String id (){
        return "IDL:omg.org/CORBA/AttributeMode:1.0";
    }
}
