/*
 * Marshals the three-field Container Description struct: a Contained object reference, a
 * DefinitionKind and an any. write emits them in that order and read consumes them in the same
 * order, so changing one method means changing the other and the members array in type() to match.
 * insert pushes a value through a scratch stream into an Any under this TypeCode, and extract
 * checks the TypeCode before reading. The TypeCode is built once and kept in a static field.
 */
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class DescriptionHelper {
    private static TypeCode _type;

    public DescriptionHelper() {
    }

    public static Description read(final InputStream _input) {
        final org.omg.CORBA.ContainerPackage.Description result = new org.omg.CORBA.ContainerPackage.Description();
        // The object reference comes first on the wire, ahead of the kind long and the any,
        // mirroring write.
        result.contained_object = ContainedHelper.read(_input);
        result.kind = DefinitionKind.from_int(_input.read_long());
        result.value = _input.read_any();
        return result;
    }

    public static void write(final OutputStream _output, final Description value) {
        ContainedHelper.write(_output, value.contained_object);
        // The enum goes out as its integer value; read turns it back with DefinitionKind.from_int.
        _output.write_long(value.kind.value());
        _output.write_any(value.value);
    }

    public static void insert(final Any any, final Description value) {
        final OutputStream output = any.create_output_stream();
        DescriptionHelper.write(output, value);
        any.read_value(output.create_input_stream(), DescriptionHelper.type());
    }

    public static Description extract(final Any any) {
        // A mismatched TypeCode, such as the Contained Description with only two members, fails
        // here with BAD_TYPECODE instead of misreading the stream.
        if (!any.type().equal(DescriptionHelper.type())) {
            throw new BAD_TYPECODE();
        }
        return DescriptionHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (DescriptionHelper._type == null) {
            // Three members, listed in the exact order read and write use.
            final StructMember[] members = new StructMember[3];
            members[0] = new StructMember("contained_object", ContainedHelper.type(), null);
            members[1] = new StructMember("kind", DefinitionKindHelper.type(), null);
            members[2] = new StructMember("value", ORB.init().get_primitive_tc(
                    TCKind.tk_any), null);
            DescriptionHelper._type = ORB.init().create_struct_tc(
                    DescriptionHelper.id(), "Description", members);
        }
        return DescriptionHelper._type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Container/Description:1.0";
    } 
}
