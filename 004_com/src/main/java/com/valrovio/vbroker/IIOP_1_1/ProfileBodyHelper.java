package com.valrovio.vbroker.IIOP_1_1;

import org.omg.CORBA.OctetSequenceHelper;

/**
 * IIOP_1_1::ProfileBody Helper Class.
 * This helper provides for the marshaling and unmarshaling
 * of IIOP_1_1 IOR profiles.
 * 
 */
public abstract class ProfileBodyHelper
{
	/**
	 * The type code describing this IDL struct.
	 * 
	 */
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    /**
     *	Extract a IIOP_1_1:ProfileBody from CDR
     *	
     **/
    public static com.valrovio.vbroker.IIOP_1_1.ProfileBody read(org.omg.CORBA.portable.InputStream input)
    {
		com.valrovio.vbroker.IIOP_1_1.ProfileBody r = new com.valrovio.vbroker.IIOP_1_1.ProfileBody();
		r.iiop_version = com.valrovio.vbroker.GIOP.VersionHelper.read(input);
		// Only major version 1 is accepted; any other major raises INV_OBJREF before the rest of
		// the body is read.
		if(r.iiop_version.major != 1)
		{
			throw new org.omg.CORBA.INV_OBJREF("Unsupported IIOP_1_1 version: " + r.iiop_version);
		}

		r.host = input.read_string();
		// The unsigned short is stored in a Java short, so ports above 32767 come out negative.
		r.port = input.read_ushort();
		r.object_key = OctetSequenceHelper.read(input);
		// tagged components are only present from minor version 1 on
		if(r.iiop_version.minor >= (byte)1)
		{
			// The component count is a signed long; a negative count is refused with MARSHAL.
			int len0 = input.read_long();
			if(len0 < 0)
				throw new org.omg.CORBA.MARSHAL();
			// The list grows as entries arrive instead of being sized from the untrusted count.
			java.util.ArrayList<com.valrovio.vbroker.IOP.TaggedComponent> list0 = new java.util.ArrayList<com.valrovio.vbroker.IOP.TaggedComponent>();
			for(int i0 =0; i0<len0; i0++)
			{
				list0.add(com.valrovio.vbroker.IOP.TaggedComponentHelper.read(input));
			}
			r.components = list0.toArray(new com.valrovio.vbroker.IOP.TaggedComponent[list0.size()]);

		}
		return r;
    }

    /**
     *	Insert IIOP_1_1:ProfileBody into CDR
     *	
     **/
    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IIOP_1_1.ProfileBody value)
    {  
		com.valrovio.vbroker.GIOP.VersionHelper.write(output, value.iiop_version);
		output.write_string(value.host);
		output.write_ushort(value.port);
		OctetSequenceHelper.write(output, value.object_key);
		// Components are written for any minor of 1 or more, matching read.
		if(value.iiop_version.minor >= (byte)1)
		{
			output.write_long(value.components.length);
			for(int i0=0; i0<value.components.length; i0++)
			{
				com.valrovio.vbroker.IOP.TaggedComponentHelper.write(output,value.components[i0]);
			}

		}
    }

    /**
     *	Insert this struct into an Any
     *	
     **/
    public static void insert(org.omg.CORBA.Any any, ProfileBody value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    /**
     *	Extract this struct from an Any
     *	
     **/
    public static ProfileBody extract(org.omg.CORBA.Any any)
    {
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    /**
     *	Get the TypeCode for this IDL struct.
     *	
     **/
    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		// The TypeCode lists only four members, leaving out components.
    		org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember [4];
    		temp[0] = new org.omg.CORBA.StructMember("iiop_version",com.valrovio.vbroker.GIOP.VersionHelper.type(),null);
    		temp[1] = new org.omg.CORBA.StructMember("host",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
    		temp[2] = new org.omg.CORBA.StructMember("port",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort),null);
    		temp[3] = new org.omg.CORBA.StructMember("object_key",_orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
    		_type = _orb().create_struct_tc(id(),"ProfileBody",temp);
    	}
    	return _type;
    }

    /**
     *	Get the Repository ID for this IDL struct
     *	
     **/
    public static String id()
    {
    	return "IDL:valrovio.com/IIOP_1_1/ProfileBody:1.0";
    }
}
