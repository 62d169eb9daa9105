/*
 * Converts a ServiceContextList, held as a ServiceContext array, to and from CDR streams and Anys.
 * On the wire it is a long count followed by each element through ServiceContextHelper.
 * RequestHeaderHelper uses it to read and write the first field of a request header. Its TypeCode
 * is an alias named ServiceContextList over an unbounded ServiceContext sequence, built on first
 * use and cached.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::ServiceContextList Helper
 * 
 */
public abstract class ServiceContextListHelper
{
	/**
	 * The type descriptor for this IDL type.
	 * 
	 */
    private static org.omg.CORBA.TypeCode _type;

	/**
	 * Accessor simply to minimize caller code.
	 * 
	 */
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.IOP.ServiceContext[] read(org.omg.CORBA.portable.InputStream input)
    {
		int len0 = input.read_long();
		// A negative count throws MARSHAL; 0 yields an empty array.
		if(len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		java.util.ArrayList<com.valrovio.vbroker.IOP.ServiceContext> list0 = new java.util.ArrayList<com.valrovio.vbroker.IOP.ServiceContext>();
		for(int i0=0; i0<len0; i0++)
		{
			list0.add(com.valrovio.vbroker.IOP.ServiceContextHelper.read(input));
		}
		return list0.toArray(new com.valrovio.vbroker.IOP.ServiceContext[list0.size()]);
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IOP.ServiceContext[] value)
    {
		// A null array throws NullPointerException before anything is written.
		output.write_long(value.length);
		for(int i0=0; i0<value.length; i0++)
		{
			com.valrovio.vbroker.IOP.ServiceContextHelper.write(output,value[i0]);
		}
    }

    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.IOP.ServiceContext[] value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    public static ServiceContext[] extract(org.omg.CORBA.Any any)
    {
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		org.omg.CORBA.TypeCode temp = _orb().create_sequence_tc(0, com.valrovio.vbroker.IOP.ServiceContextHelper.type());
    		// The alias carries this list's repository id, which extract compares the Any's
    		// TypeCode against.
    		_type = _orb().create_alias_tc(id(),"ServiceContextList",temp);
    	}
		return _type;
    }

    public static String id()
    {
    	return "IDL:valrovio.com/IOP/ServiceContextList:1.0";
    }
}
