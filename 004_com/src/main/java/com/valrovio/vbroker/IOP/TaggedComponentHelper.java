package com.valrovio.vbroker.IOP;

/**
 * TaggedComponent Helper. Marshals struct instances of this
 * IDL type, constructs type codes, and extracts/inserts the
 * object instances as necessary.
 * 
 */
public abstract class TaggedComponentHelper
{
	/**
	 * The type code instance for this IDL type
	 * 
	 */
    private static org.omg.CORBA.TypeCode _type;

	/**
	 * The ORB instance.
	 * 
	 */
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    /*
    **	Read an IOP:TaggedComponent off a CDR stream
    */
    public static com.valrovio.vbroker.IOP.TaggedComponent read(org.omg.CORBA.portable.InputStream input)
    {
    	com.valrovio.vbroker.IOP.TaggedComponent r = new com.valrovio.vbroker.IOP.TaggedComponent();
		r.tag = input.read_ulong();
		// The length is read as a signed long; a negative length raises MARSHAL.
		int len = input.read_long();
		if(len < 0)
			throw new org.omg.CORBA.MARSHAL();
		r.component_data = readOctets(input, len);
		return r;
    }

    /*
    **	Read len octets, growing the buffer as data arrives
    */
    private static byte[] readOctets(org.omg.CORBA.portable.InputStream input, int len)
    {
		// Starts with at most 1024 bytes and doubles the buffer as more arrives, so a forged
		// length cannot force one huge allocation. For len=3000 the size goes 1024, 2048, 3000.
		byte[] data = new byte [Math.min(len, 1024)];
		input.read_octet_array(data,0,data.length);
		while(data.length < len)
		{
			int off = data.length;
			// The long arithmetic keeps 2*off from overflowing, and the result is capped at len.
			data = java.util.Arrays.copyOf(data, (int)Math.min((long)len, 2L * off));
			// Fills only the newly added tail.
			input.read_octet_array(data,off,data.length - off);
		}
		return data;
    }

    /*
    **	Write an IOP:TaggedComponent onto a CDR stream
    */
    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IOP.TaggedComponent value)
    {
		output.write_ulong(value.tag);
		// The length prefix must equal the number of octets written next.
		output.write_long(value.component_data.length);
		output.write_octet_array(value.component_data,0,value.component_data.length);
    }

    /*
    **	Insert an IOP:TaggedComponent into an Any
    */
    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.IOP.TaggedComponent value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    /*
    **	Extract an IOP:TaggedComponent from an Any
    */
    public static TaggedComponent extract(org.omg.CORBA.Any any)
    {
     	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    /*
    **	Get the TypeCode for an IOP:TaggedComponent
    */
    public static org.omg.CORBA.TypeCode type()
    {
    // Lazy, unsynchronized cache; a race only builds an equal copy.
    if(_type == null)
    {
    	org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember [2];
    	temp[0] = new org.omg.CORBA.StructMember("tag",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
    	temp[1] = new org.omg.CORBA.StructMember("component_data",_orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
    	_type = _orb().create_struct_tc(id(),"TaggedComponent",temp);
    }
    return _type;
    }

    /*
    **	Return the RepositoryID for an IOP::TaggedComponent
    */
    public static String id()
    {
    	return "IDL:valrovio.com/IOP/TaggedComponent:1.0";
    }
}
