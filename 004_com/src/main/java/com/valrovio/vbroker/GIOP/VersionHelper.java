package com.valrovio.vbroker.GIOP;

/**
 * Version Helper. This helper handles marshaling and
 * unmarshaling of GIOP versions.
 * 
 */
public abstract class VersionHelper
{
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    /**
     *	Read a GIOP::Version off a CDR stream
     *	
     **/
    public static com.valrovio.vbroker.GIOP.Version read(org.omg.CORBA.portable.InputStream input)
    {
    	com.valrovio.vbroker.GIOP.Version r = new com.valrovio.vbroker.GIOP.Version();
		// Major comes before minor; each is one octet, so values read above 127 show up as
		// negative bytes.
		r.major = input.read_octet();
		r.minor = input.read_octet();
		return r;
    }

    /**
     *	Write a GIOP::Version onto a CDR stream
     *	
     **/
    public static void write(org.omg.CORBA.portable.OutputStream output,com.valrovio.vbroker.GIOP.Version value)
    {
		output.write_octet(value.major);
		output.write_octet(value.minor);
    }

    /**
     *	Insert a GIOP::Version into an Any
     *	
     **/
    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.GIOP.Version value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		// Round-trips through a stream so the Any stores the value under the Version TypeCode.
		any.read_value(out.create_input_stream(), type());
    }

    /**
     *	Extract a GIOP::Version from an Any
     *	
     **/
    public static com.valrovio.vbroker.GIOP.Version extract(org.omg.CORBA.Any any)
    {
    	// Only an Any whose TypeCode equals this one is accepted.
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    /**
     *	Get the type code for this IDL entity
     *	
     **/
    public static org.omg.CORBA.TypeCode type()
    {
    	// The TypeCode is built once and cached without synchronization.
    	if (_type == null)
    	{
    		org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember[2];
    		temp[0] = new org.omg.CORBA.StructMember("major",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet),null);
    		temp[1] = new org.omg.CORBA.StructMember("minor",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet),null);
    		_type = _orb().create_struct_tc(id(),"Version",temp);
    	}
	return _type;
    }

    /**
     *	Get the Repository ID for this IDL entity
     *	
     **/
    public static String id()
    {
    	return "IDL:valrovio.com/GIOP/Version:1.0";
    }
}
