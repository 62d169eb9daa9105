/*
 * Marshals a byte array as an IDL octet sequence, written as a long count followed by the raw
 * bytes. It also wraps that encoding in an Any tagged with an alias TypeCode named Bytes, built
 * once. insert and extract both go through write and read.
 */
package com.valrovio.vbroker.debug;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

//
// Helper typecode for type debug::Bytes
//
public abstract class BytesHelper
{
    private static ORB _orb () { return ORB.init(); }

    public static byte[] read (org.omg.CORBA.portable.InputStream input) {
        byte _result[] = null;
        int _l_result;
        _l_result = input.read_long();
        // A count of zero gives a zero-length array, not null.
        _result = new byte[_l_result];
        input.read_octet_array(_result, 0, _l_result);
        return _result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, byte value[]) {
        output.write_long(value.length);
        output.write_octet_array(value, 0, value.length);
    }

    public static void insert (Any a, byte[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static byte[] extract (Any a) {
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static TypeCode type () {
        // Built on the first call and cached. The unbounded (bound 0) octet sequence is wrapped in
        // an alias carrying id(), so extract accepts only Anys tagged with this alias and not a
        // plain octet sequence.
        if (_type == null) {
            TypeCode _tmp =  _orb().create_sequence_tc(
                                                       0, _orb().get_primitive_tc(TCKind.tk_octet));
            _type = _orb().create_alias_tc(id(), "Bytes", _tmp);
        }
        return _type;
    }
    private static TypeCode _type;

    public static String id () {
        return "IDL:valrovio.com/debug/Bytes:1.0";
    }

}
