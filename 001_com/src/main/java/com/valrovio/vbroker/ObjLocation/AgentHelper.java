/*
 * Static helpers that move Agent references through Any values and marshal streams, build and
 * cache the interface TypeCode, and turn plain CORBA objects into Agent. read, narrow and bind all
 * end in the private narrow. It returns the object itself when it already implements Agent, and
 * otherwise wraps that object's delegate in an _st_Agent stub.
 */
package com.valrovio.vbroker.ObjLocation;

public abstract class AgentHelper {
    //
    // Insert Agent into an any
    //
    public static void insert(org.omg.CORBA.Any a, Agent that)
    {
        // The reference is written to a stream taken from the Any, then read back into the Any
        // with Agent's TypeCode, so the Any ends up holding both value and type.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }
    //
    // Extract Agent from an any
    //
    public static Agent extract(org.omg.CORBA.Any a) 
    {
        // A TypeCode mismatch throws BAD_TYPECODE before the Any's stream is opened.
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
        // Built on the first call and kept in _type, so later calls return the same TypeCode
        // without touching the ORB.
        if(_type == null) {
            org.omg.CORBA.TypeCode _ot = _orb().create_interface_tc(id(),"Agent");
            _type = _ot;
        }
        return _type;
    }
    //
    // Get the ID
    //
    public static String id() {    
        return "IDL:valrovio.com/ObjLocation/Agent:1.0";                   
    }
    //
    // Read Agent from a marshalled stream
    //
    public static Agent read(org.omg.CORBA.portable.InputStream in)
    {
        // Passes true, so a reference read from the stream is wrapped as Agent without a remote
        // _is_a round trip.
        return narrow(in.read_Object(),true);
    }
    //
    // Write Agent into a marshalled stream
    //
    public static void write(org.omg.CORBA.portable.OutputStream out,Agent that)
    {
        out.write_Object(that);
    }
    //
    // Narrow CORBA::Object to Agent
    //
    public static Agent narrow(org.omg.CORBA.Object that)
    {
        return narrow(that,false);
    }
    /**
     * A null reference yields null. When is_a is false and the target does not report Agent's id,
     * the result is also null rather than an exception.
     */
    private static Agent narrow(org.omg.CORBA.Object that, boolean is_a)
    {
        if(that == null)
            return null;
        try {
            return (Agent)that;
        } catch (ClassCastException e) {}
        if (is_a || that._is_a(id())) {
            _st_Agent result = new _st_Agent();
            result._set_delegate(((org.omg.CORBA.portable.ObjectImpl)that)._get_delegate());
            ((org.omg.CORBA.portable.ObjectImpl)result._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)that)._get_delegate());
            return result._this();
        }
        return null;
    }
    public static Agent bind(org.omg.CORBA.ORB orb)
    {
        return bind(orb, null, null, null);
    }
    public static Agent bind(org.omg.CORBA.ORB orb, java.lang.String hint)
    {
        return bind(orb, hint, null, null);
    }
    public static Agent bind(org.omg.CORBA.ORB orb, java.lang.String hint, java.lang.String host, org.omg.CORBA.BindOptions options)
    {
      // The ORB was asked to bind by Agent's id, so the result is narrowed with is_a true and no
      // extra _is_a call.
      return narrow(orb.bind(id(), hint, host, options),true);
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
}
