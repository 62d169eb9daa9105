/*
 * Marshals the AttributeDescription struct. read and write move its six fields in one fixed order:
 * three strings, the version, a TypeCode and the mode as a long. That order must match in both
 * methods and in the struct TypeCode built by type(). insert encodes the value into a stream from
 * the Any and loads it back under that TypeCode. extract checks the Any's TypeCode first.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class AttributeDescriptionHelper {
    private static TypeCode _type;

    public static AttributeDescription read(InputStream _input) {
        AttributeDescription result = new AttributeDescription();
        result.name = _input.read_string();;
        result.id = _input.read_string();;
        result.defined_in = _input.read_string();;
        result.version = VersionSpecHelper.read(_input);;
        result.type = _input.read_TypeCode();;
        // The mode travels as its int, and from_int throws BAD_PARAM for anything other than 0 or
        // 1.
        result.mode = AttributeMode.from_int(_input.read_long());;
        return result;
    }

    public static void write(OutputStream _output,
                             AttributeDescription value) {
        _output.write_string(value.name);
        _output.write_string(value.id);
        _output.write_string(value.defined_in);
        VersionSpecHelper.write(_output, value.version);
        _output.write_TypeCode(value.type);
        _output.write_long(value.mode.value());
    }

    public static void insert(Any any, AttributeDescription value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        any.read_value(output.create_input_stream(), type());
    }

    public static AttributeDescription extract(Any any) {
        // An Any holding any other type is rejected with BAD_TYPECODE before any bytes are read.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // Built once and cached in the static field; members are listed in the same order as read
        // and write handle them, with the nested types taken from VersionSpecHelper and
        // AttributeModeHelper.
        if ( _type == null ) {
            StructMember[] members = new StructMember[6];
            members [0] =
                new StructMember("name",
                                 ORB.init().get_primitive_tc(TCKind.tk_string),
                                 null);
            members [1] =
                new StructMember("id",
                                 ORB.init().get_primitive_tc(TCKind.tk_string),
                                 null);
            members [2] =
                new StructMember("defined_in",
                                 ORB.init().get_primitive_tc(TCKind.tk_string),
                                 null);
            members [3] =
                new StructMember("version",
                                 VersionSpecHelper.type(),
                                 null);
            members [4] =
                new StructMember("type",
                                 ORB.init().get_primitive_tc(TCKind.tk_TypeCode),
                                 null);
            members [5] =
                new StructMember("mode",
                                 AttributeModeHelper.type(),
                                 null);
            _type =
                ORB.init().create_struct_tc(id(), "AttributeDescription",
                                            members);
        }
        return _type;
    }

    public static String id (){
        return "IDL:omg.org/CORBA/AttributeDescription:1.0";
    }
}
