/*
 * Marshals Desc field by field in the fixed order ref, iiop_locator, repository_id, instance_name,
 * activable, agent_hostname. It also builds the matching struct TypeCode once and wraps Desc
 * values in Any. read, write and the TypeCode members must keep this same order, because the
 * stream carries no field names.
 */
package com.valrovio.vbroker.ObjLocation;

public abstract class DescHelper {
    
    /**
     * ORB.init() with no arguments returns the singleton ORB, which is enough here for building
     * TypeCodes.
     */
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    //
    // Insert Desc into an any
    //
    public static void insert(org.omg.CORBA.Any a, Desc that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }
    //
    // Extract Desc from an any
    //
    public static Desc extract(org.omg.CORBA.Any a) 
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
            // One member per Desc field, indexed in the same order read and write use.
            org.omg.CORBA.StructMember[] _m = new org.omg.CORBA.StructMember[6];
            org.omg.CORBA.TypeCode _ot;

            _m[0] = 
            new org.omg.CORBA.StructMember("ref", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref),null);

            // The profile body's TypeCode comes from ProfileBodyHelper, so the first call here
            // also builds that one.
            _m[1] = 
            new org.omg.CORBA.StructMember("iiop_locator", com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper.type(),null);

            _m[2] = 
            new org.omg.CORBA.StructMember("repository_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);

            _m[3] = 
            new org.omg.CORBA.StructMember("instance_name", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);

            _m[4] = 
            new org.omg.CORBA.StructMember("activable", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean),null);

            _m[5] = 
            new org.omg.CORBA.StructMember("agent_hostname", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);

            // The struct TypeCode pairs Desc's repository id and name with the six members and is
            // cached for all later calls.
            _ot = _orb().create_struct_tc(id(),"Desc",_m);
            _type = _ot;
        }
        return _type;
    }
    //
    // Get the ID
    //
    public static String id() {    
        return "IDL:valrovio.com/ObjLocation/Desc:1.0";                   
    }
    //
    // Read Desc from a marshalled stream
    //
    public static Desc read(org.omg.CORBA.portable.InputStream in)
    {
        Desc result = new Desc();
        // Fields are consumed in write's order. Reading the boolean before instance_name, for
        // example, would misalign every field after it.
        result.ref = in.read_Object();
        result.iiop_locator = com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper.read(in);
        result.repository_id = in.read_string();
        result.instance_name = in.read_string();
        result. activable = in.read_boolean();
        result.agent_hostname = in.read_string();
        return result;
    }
    //
    // Write Desc into a marshalled stream
    //
    public static void write(org.omg.CORBA.portable.OutputStream out,Desc that)
    {
        // that must be non-null, because its fields are read directly. Each value goes out in the
        // order read expects.
        out.write_Object(that.ref);
        com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper.write(out,that.iiop_locator);
        out.write_string(that.repository_id);
        out.write_string(that.instance_name);
        out.write_boolean(that.activable);
        out.write_string(that.agent_hostname);
    }
}
