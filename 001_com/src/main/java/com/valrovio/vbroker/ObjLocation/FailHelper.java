/*
 * Marshals Fail as its repository id string followed by its reason as a 32-bit integer. It builds
 * the exception TypeCode once and wraps Fail in Any values.
 */
package com.valrovio.vbroker.ObjLocation;

//
// Contains utility methods for exception class.
//

public abstract class FailHelper {
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    //
    // Insert Fail into an any
    //
    public static void insert(org.omg.CORBA.Any a, Fail that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }
    //
    // Extract Fail from an any
    //
    public static Fail extract(org.omg.CORBA.Any a)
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
            org.omg.CORBA.StructMember[] _m = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _ot;

            _m[0] = 
            new org.omg.CORBA.StructMember("reason",FailReasonHelper.type(),null);

            _ot = _orb().create_exception_tc(id(), "Fail",_m);
            _type = _ot;
        }
        return _type;
    }
    //
    // Get the ID
    //
    public static String id() {    
        return "IDL:valrovio.com/ObjLocation/Fail:1.0";                   
    }
    //
    // Read Fail from a marshalled stream
    //
    public static Fail read(org.omg.CORBA.portable.InputStream in)
    {
        // The stream must still start at the id string. Any other id throws MARSHAL before the
        // reason is read.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("Mismached repository id");
        Fail result = new Fail();
        // reason is rebuilt from the integer that write took from reason.value().
        result.reason = FailReason.from_int(in.read_long());
        return result;
    }
    //
    // Write Fail into a marshalled stream
    //
    public static void write(org.omg.CORBA.portable.OutputStream out,Fail that)
    {
        // The id goes first so read can check it. reason must be non-null, because its value() is
        // called.
        out.write_string(id());
        out.write_long(that.reason.value());
    }
}
