/*
 * Marshals the two-field Description struct (a DefinitionKind and an any) to and from CORBA
 * streams and Any values, and builds its TypeCode on first use. write emits the kind as a long and
 * then the any, and read consumes the same two fields in the same order, so the two methods must
 * change together. insert and extract reuse write and read through the Any's own streams, and
 * type() caches the struct TypeCode in a static field.
 */
package org.omg.CORBA.ContainedPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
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
        final org.omg.CORBA.ContainedPackage.Description result = new org.omg.CORBA.ContainedPackage.Description();
        // DefinitionKind.from_int turns the wire long back into the enum; value() in write is its
        // inverse, so a kind written as its integer reads back as the same constant.
        result.kind = DefinitionKind.from_int(_input.read_long());
        result.value = _input.read_any();
        return result;
    }

    public static void write(final OutputStream _output, final Description value) {
        _output.write_long(value.kind.value());
        _output.write_any(value.value);
    }

    public static void insert(final Any any, final Description value) {
        final OutputStream output = any.create_output_stream();
        DescriptionHelper.write(output, value);
        // The value goes through a scratch output stream and is read back into the Any under the
        // struct TypeCode, so the Any holds marshaled data rather than the Java object.
        any.read_value(output.create_input_stream(), DescriptionHelper.type());
    }

    public static Description extract(final Any any) {
        // Any whose TypeCode differs from this struct's is rejected before any field is read.
        if (!any.type().equal(DescriptionHelper.type())) {
            throw new BAD_TYPECODE();
        }
        return DescriptionHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (DescriptionHelper._type == null) {
            final StructMember[] members = new StructMember[2];
            // Member order here matches the read/write field order: kind first, then value.
            members[0] = new StructMember("kind", DefinitionKindHelper.type(), null);
            members[1] = new StructMember("value", ORB.init().get_primitive_tc(
                    TCKind.tk_any), null);
            DescriptionHelper._type = ORB.init().create_struct_tc(
                    DescriptionHelper.id(), "Description", members);
        }
        return DescriptionHelper._type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Contained/Description:1.0";
    } 
}
