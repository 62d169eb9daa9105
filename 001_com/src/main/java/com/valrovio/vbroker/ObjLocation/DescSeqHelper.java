/*
 * Marshals an unbounded sequence of Desc as a 32-bit element count followed by each Desc in turn.
 * Its TypeCode is an alias named DescSeq over a sequence of Desc's struct TypeCode, built once and
 * cached.
 */
package com.valrovio.vbroker.ObjLocation;

public abstract class DescSeqHelper {
    
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    //
    // Insert DescSeq into an any
    //
    public static void insert(org.omg.CORBA.Any a, Desc[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }
    //
    // Extract DescSeq from an any
    //
    public static Desc[] extract(org.omg.CORBA.Any a) 
    {
        if(!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    //
    // Cached typecode
    //
    private static org.omg.CORBA.TypeCode _type = null;
    //
    // Get the typecode
    //
    public static org.omg.CORBA.TypeCode type() {

        if(_type == null) {
            org.omg.CORBA.TypeCode _ot;

            // A bound of 0 makes the sequence unbounded. The alias then gives it DescSeq's own
            // repository id and name.
            _ot = _orb().create_sequence_tc(0, DescHelper.type());

            _ot = _orb().create_alias_tc(id(),"DescSeq",_ot);
            _type = _ot;
        }
        return _type;
    }
    //
    // Get the ID
    //
    public static String id() {
        return "IDL:valrovio.com/ObjLocation/DescSeq:1.0";
    }
    //
    // Read DescSeq from a marshalled stream
    //
    public static Desc[] read(org.omg.CORBA.portable.InputStream in)
    {
        // For two elements the stream holds 2, then two Desc bodies, and a count of 0 yields an
        // empty array. A negative count makes the allocation throw NegativeArraySizeException.
        int _l = in.read_long();
        Desc[] result = new Desc[_l];
        for (int i = 0; i < result.length; ++i)
            result[i] = DescHelper.read(in);
        return result;
    }
    //
    // Write DescSeq into a marshalled stream
    //
    public static void write(org.omg.CORBA.portable.OutputStream out, Desc[] that)
    {
        // The length goes first so read can size its array before decoding the elements in index
        // order.
        out.write_long(that.length);
        for (int i = 0; i < that.length; ++i)
            DescHelper.write(out, that[i]);
    }
}
