/*
 * Marshals arrays of ExceptionDescription as a long count followed by each element, handing every
 * element to ExceptionDescriptionHelper. The sequence TypeCode wraps
 * ExceptionDescriptionHelper.type(), is aliased under id() and cached. insert and extract use it
 * to tag and check Any values.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ExcDescriptionSeqHelper {
    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    public static ExceptionDescription[] read(InputStream stream) {
        // Elements are read in stream order; a negative count throws NegativeArraySizeException
        // before any element is read.
        int length = stream.read_long();
        ExceptionDescription[] descriptions = new ExceptionDescription[length];
        for (int i = 0; i < length; i++) {
            descriptions[i] = ExceptionDescriptionHelper.read(stream);
        }
        return descriptions;
    }

    public static void write(OutputStream stream,
                             ExceptionDescription[] descriptions) {
        stream.write_long(descriptions.length);
        for (int i = 0; i < descriptions.length; i++) {
            ExceptionDescriptionHelper.write(stream, descriptions[i]);
        }
    }

    public static void insert(Any any, ExceptionDescription[] descriptions) {
        OutputStream stream = any.create_output_stream();
        write(stream, descriptions);
        any.read_value(stream.create_input_stream(), type());
    }

    public static ExceptionDescription[] extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            // The first call also builds the element TypeCode through
            // ExceptionDescriptionHelper.type(), and bound 0 puts no limit on the sequence length.
            TypeCode code = _orb().create_sequence_tc(0,
                    ExceptionDescriptionHelper.type());
            _type = _orb().create_alias_tc(id(), "ExcDescriptionSeq", code);
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ExcDescriptionSeq:1.0";
    }
}
