/*
 * Converts a MultipleComponentProfile, held as a plain TaggedComponent array, to and from CDR
 * streams and Anys. On the wire it is a long count followed by each component written by
 * TaggedComponentHelper. Its TypeCode is an alias named MultipleComponentProfile over an unbounded
 * sequence of TaggedComponent, built on first use and cached.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::MultipleComponentProfile Helper
 * 
 */
public abstract class MultipleComponentProfileHelper
{
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.IOP.TaggedComponent[] read(org.omg.CORBA.portable.InputStream input)
    {
		int len0 = input.read_long();
		// A negative count throws MARSHAL; 0 gives an empty array.
		if(len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		// The list grows as components arrive, so the declared count is never used to preallocate.
		java.util.ArrayList<com.valrovio.vbroker.IOP.TaggedComponent> list0 = new java.util.ArrayList<com.valrovio.vbroker.IOP.TaggedComponent>();
		for(int i0=0; i0<len0; i0++)
		{
			list0.add(com.valrovio.vbroker.IOP.TaggedComponentHelper.read(input));
		}
		return list0.toArray(new com.valrovio.vbroker.IOP.TaggedComponent[list0.size()]);
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IOP.TaggedComponent[] value)
    {
		output.write_long(value.length);
		for(int i0=0; i0<value.length; i0++)
		{
			com.valrovio.vbroker.IOP.TaggedComponentHelper.write(output,value[i0]);
		}
    }

    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.IOP.TaggedComponent[] value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    public static com.valrovio.vbroker.IOP.TaggedComponent[] extract(org.omg.CORBA.Any any)
    {
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		org.omg.CORBA.TypeCode temp = _orb().create_sequence_tc(0, com.valrovio.vbroker.IOP.TaggedComponentHelper.type());
    		// Wrapping the sequence in an alias gives it this repository id, which extract then
    		// compares against.
    		_type = _orb().create_alias_tc(id(),"MultipleComponentProfile",temp);
    	}
		return _type;
    }

    public static String id()
    {
    	return "IDL:valrovio.com/IOP/MultipleComponentProfile:1.0";
    }
}
