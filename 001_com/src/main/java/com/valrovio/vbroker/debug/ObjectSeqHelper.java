/*
 * Marshals an array of object references as an IDL sequence: a long count, then each reference
 * written with write_Object. It also wraps that encoding in an Any tagged with a cached alias
 * TypeCode named ObjectSeq.
 */
package com.valrovio.vbroker.debug;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

//
// Helper typecode for type debug::ObjectSeq
//
public abstract class ObjectSeqHelper
{
    private static ORB _orb () { return ORB.init(); }

    public static org.omg.CORBA.Object[] read (org.omg.CORBA.portable.InputStream input) {
        org.omg.CORBA.Object _result[] = null;
        int _l_result;
        _l_result = input.read_long();
        _result = new org.omg.CORBA.Object[_l_result];
        // References are read one at a time because the count is known only after read_long; a
        // count of zero gives an empty array.
        for (int i=0; i<_result.length;i++ ) _result[i] = input.read_Object();
        return _result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, org.omg.CORBA.Object value[]) {
        output.write_long(value.length);
        for (int i1=0; i1<value.length;i1++ ) output.write_Object(value[i1]);
    }

    public static void insert (Any a, org.omg.CORBA.Object[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static org.omg.CORBA.Object[] extract (Any a) {
        // The Any's TypeCode must equal this alias exactly; an Any holding an unaliased sequence
        // of object references throws BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    // Get the TypeCode
    public static TypeCode type () {
        if (_type == null) {
            TypeCode _tmp =  _orb().create_sequence_tc(
                                                       0, _orb().get_primitive_tc(TCKind.tk_objref));
            _type = _orb().create_alias_tc(id(), "ObjectSeq", _tmp);
        }
        return _type;
    }
    private static TypeCode _type;

    public static String id () {
        return "IDL:valrovio.com/debug/ObjectSeq:1.0";
    }

}
