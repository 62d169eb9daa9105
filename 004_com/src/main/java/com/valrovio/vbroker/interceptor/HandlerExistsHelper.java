/*
 * Marshals HandlerExists, whose wire form is only its repository id string, and moves it into and
 * out of an Any using a memberless exception TypeCode.
 */
package com.valrovio.vbroker.interceptor;

public abstract class HandlerExistsHelper {
    private static org.omg.CORBA.ORB _orb()
    {
	    return org.omg.CORBA.ORB.init();
    }
    public static HandlerExists read(org.omg.CORBA.portable.InputStream _in)
    {
    	// A read that finds any other id fails with MARSHAL rather than creating an exception.
    	if (_in.read_string().equals(id()))
    	    return new HandlerExists();
        else 
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out,
			     HandlerExists _either)
    {
		_out.write_string(id());
    }

    public static void insert(org.omg.CORBA.Any _any, HandlerExists _e)
    {
        org.omg.CORBA.portable.OutputStream _out = _any.create_output_stream();
        write(_out, _e);
        // Writes the value, then loads it back into the Any together with the TypeCode.
        _any.read_value(_out.create_input_stream(), type());
    }
    public static HandlerExists extract(org.omg.CORBA.Any _any)
    {
	    if (!_any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE();
        return read(_any.create_input_stream());
    }
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
    	// Built on the first call and cached; the exception has zero members.
    	if (_type == null) {
 	    int _memberCount=0;
 	    org.omg.CORBA.StructMember[] _members;
	    _members = new org.omg.CORBA.StructMember[_memberCount];
	    _type = _orb().create_exception_tc(id(), "HandlerExists",
					      _members);
	}
	return _type;
	
    }
    public static String id()
    {
	    return "IDL:valrovio.com/interceptor/HandlerExists:1.0";
    }
}
