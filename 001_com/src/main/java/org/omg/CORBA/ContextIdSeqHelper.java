/*
 * Converts arrays of strings to and from the ContextIdSeq form, which is a long count followed by
 * that many strings. insert writes into the Any's own output stream and loads the value back with
 * the alias TypeCode. extract reads only when the Any's TypeCode equals that alias.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ContextIdSeqHelper {
    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    public static String[] read(InputStream stream) {
        // A count of zero gives an empty array, and a negative count makes the allocation throw
        // NegativeArraySizeException.
        int length = stream.read_long();
        String[] values = new String[length];
        for (int i = 0; i < length; i++) {
            values[i] = stream.read_string();
        }
        return values;
    }

    public static void write(OutputStream stream, String[] values) {
        stream.write_long(values.length);
        for (int i = 0; i < values.length; i++) {
            stream.write_string(values[i]);
        }
    }

    public static void insert(Any any, String[] values) {
        OutputStream stream = any.create_output_stream();
        write(stream, values);
        any.read_value(stream.create_input_stream(), type());
    }

    public static String[] extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            // Bound 0 makes the string sequence unbounded, and the alias then names it with id()
            // and "ContextIdSeq".
            TypeCode code = _orb().create_sequence_tc(0,
                    _orb().get_primitive_tc(TCKind.tk_string));
            _type = _orb().create_alias_tc(id(), "ContextIdSeq", code);
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ContextIdSeq:1.0";
    }
}
