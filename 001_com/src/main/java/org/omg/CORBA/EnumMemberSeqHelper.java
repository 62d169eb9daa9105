/*
 * Reads and writes enum member names as a sequence of strings, which is a long count, then each
 * string in order. The TypeCode is an unbounded string sequence aliased under id() and built once.
 * insert and extract use it to tag and check Any values.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class EnumMemberSeqHelper {
    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    public static String[] read(InputStream stream) {
        // The count is taken from the stream as is, so zero yields an empty array and a negative
        // count fails in the allocation.
        int length = stream.read_long();
        String[] members = new String[length];
        for (int i = 0; i < length; i++) {
            members[i] = stream.read_string();
        }
        return members;
    }

    public static void write(OutputStream stream, String[] members) {
        // A null array throws NullPointerException here before anything is written; null elements
        // are passed to write_string as is.
        stream.write_long(members.length);
        for (int i = 0; i < members.length; i++) {
            stream.write_string(members[i]);
        }
    }

    public static void insert(Any any, String[] members) {
        OutputStream stream = any.create_output_stream();
        write(stream, members);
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
            TypeCode code = _orb().create_sequence_tc(0,
                    _orb().get_primitive_tc(TCKind.tk_string));
            _type = _orb().create_alias_tc(id(), "EnumMemberSeq", code);
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/EnumMemberSeq:1.0";
    }
}
