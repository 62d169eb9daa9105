/*
 * Marshals an array of Container Description values as a CORBA sequence: a long element count
 * followed by each element in index order through DescriptionHelper. insert and extract wrap that
 * in an Any, and type() builds an alias TypeCode over an unbounded sequence of the element struct,
 * cached after the first call.
 */
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class DescriptionSeqHelper {
    private static TypeCode _type;

    public DescriptionSeqHelper() {
    }

    public static Description[] read(final InputStream _input) {
        int length;
        // The count is read first and sizes the array; a count of 0 yields an empty array, and a
        // count of 2 reads exactly two Description structs back to back.
        length = _input.read_long();
        final Description[] result = new Description[length];
        for (int i = 0; i < length; i++) {
            result[i] = DescriptionHelper.read(_input);
        }
        return result;
    }

    public static void write(final OutputStream _output, final Description[] value) {
        // Writing a zero-length array emits only the count, which read turns back into an empty
        // array.
        _output.write_long(value.length);
        for (int i = 0; i < value.length; i++) {
            DescriptionHelper.write(_output, value[i]);
        }
    }

    public static void insert(final Any any, final Description[] value) {
        final OutputStream output = any.create_output_stream();
        DescriptionSeqHelper.write(output, value);
        any.read_value(output.create_input_stream(), DescriptionSeqHelper.type());
    }

    public static Description[] extract(final Any any) {
        // The check is against the alias TypeCode that type() builds, so the Any must carry that
        // TypeCode.
        if (!any.type().equal(DescriptionSeqHelper.type())) {
            throw new BAD_TYPECODE();
        }
        return DescriptionSeqHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (DescriptionSeqHelper._type == null) {
            TypeCode original_type;
            // A bound of 0 makes an unbounded sequence TypeCode; the alias then gives it this
            // repository id and the name DescriptionSeq.
            original_type = ORB.init().create_sequence_tc(0,
                    DescriptionHelper.type());
            DescriptionSeqHelper._type = ORB.init().create_alias_tc(
                    DescriptionSeqHelper.id(), "DescriptionSeq", original_type);
        }
        return DescriptionSeqHelper._type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Container/DescriptionSeq:1.0";
    } 
}
