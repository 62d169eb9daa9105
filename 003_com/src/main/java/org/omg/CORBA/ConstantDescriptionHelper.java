/*
 * Marshals the ConstantDescription struct. read and write handle its six fields in one fixed
 * order: three strings, the version, the constant's TypeCode and its value as an Any. type()
 * builds a matching struct TypeCode once and caches it. insert and extract carry the struct
 * through an Any, and extract first checks that the Any's TypeCode equals that one.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ConstantDescriptionHelper {
    private static TypeCode _type;

    public static ConstantDescription read(InputStream _input) {
        ConstantDescription result = new ConstantDescription();
        result.name = _input.read_string();;
        result.id = _input.read_string();;
        result.defined_in = _input.read_string();;
        result.version = VersionSpecHelper.read(_input);;
        result.type = _input.read_TypeCode();;
        // The value is read as an Any that carries its own TypeCode, separate from the type field
        // read just before it.
        result.value = _input.read_any();;
        return result;
    }

    public static void write(OutputStream _output,
                             ConstantDescription value) {
        _output.write_string(value.name);
        _output.write_string(value.id);
        _output.write_string(value.defined_in);
        VersionSpecHelper.write(_output, value.version);
        _output.write_TypeCode(value.type);
        _output.write_any(value.value);
    }

    public static void insert(Any any, ConstantDescription value) {
	// The struct is encoded into a stream created by the Any and read back under the struct
	// TypeCode, so the Any ends up holding the encoded form.
	OutputStream output = any.create_output_stream();
        write(output, value);
        any.read_value(output.create_input_stream(), type());
    }

    public static ConstantDescription extract(Any any) {
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if ( _type == null ) {
            // The member order here must match read and write; the value member is a plain any, so
            // the constant's own type is not fixed by this TypeCode.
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
                new StructMember("value",
                                 ORB.init().get_primitive_tc(TCKind.tk_any),
                                 null);
            _type =
                ORB.init().create_struct_tc(id(), "ConstantDescription",
                                            members);
        }
        return _type;
    }

    public static String id (){
        return "IDL:omg.org/CORBA/ConstantDescription:1.0";
    }
}
