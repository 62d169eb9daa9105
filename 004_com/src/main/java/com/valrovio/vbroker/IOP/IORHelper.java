/*
 * Converts an IOR, a repository type id plus a list of tagged profiles, to and from CDR streams
 * and Anys. read and write put the type id string first, then a long count, then each profile
 * through TaggedProfileHelper. insert and extract go through an Any, using the struct TypeCode
 * that type() builds once and caches.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::IOR Helper
 * 
 */
public abstract class IORHelper
{
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    /*
    **	Read a IOP:IOR off a CDR stream
    */

    public static com.valrovio.vbroker.IOP.IOR read(org.omg.CORBA.portable.InputStream input)
    {
		IOR r = new com.valrovio.vbroker.IOP.IOR();
		r.type_id = input.read_string();
		int len0 = input.read_long();
		// A negative count throws MARSHAL; a count of 0 yields an empty array.
		if(len0 < 0)
			throw new org.omg.CORBA.MARSHAL();
		// Profiles are added one at a time, so a large declared count allocates nothing up front.
		java.util.ArrayList<TaggedProfile> list0 = new java.util.ArrayList<TaggedProfile>();
		for(int i0=0; i0<len0; i0++)
		{
			list0.add(TaggedProfileHelper.read(input));
		}
		r.profiles = list0.toArray(new TaggedProfile [list0.size()]);
		return r;
    }

    /*
    **	Write a IOP::IOR into a CDR stream
    */
    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IOP.IOR value)
    {
		output.write_string(value.type_id);
		// A null profiles array throws NullPointerException here, after the type id has already
		// been written.
		output.write_long(value.profiles.length);
		for(int i0=0; i0<value.profiles.length; i0++)
		{
			TaggedProfileHelper.write(output,value.profiles[i0]);
		}
    }

    /*
    **	Insert a IOP::IOR into an Any
    */
    public static void insert(org.omg.CORBA.Any any, IOR value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    /*
    **	Extract a IOP:IOR from an Any
    */
    public static IOR extract(org.omg.CORBA.Any any)
    {
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		return read(any.create_input_stream());
    }

    /*
    **	Get the TypeCode for a IOP:IOR
    */
    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember [2];
    		temp[0] = new org.omg.CORBA.StructMember("type_id",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
    		// profiles is an unbounded sequence whose element TypeCode comes from
    		// TaggedProfileHelper.
    		temp[1] = new org.omg.CORBA.StructMember("profiles",_orb().create_sequence_tc(0, TaggedProfileHelper.type()),null);
    		_type = _orb().create_struct_tc(id(),"IOR",temp);
    	}
    	return _type;
    }

    /*
    **	Get the RepositoryID for a IOP:IOR
    */
    public static String id()
    {
    	return "IDL:valrovio.com/IOP/IOR:1.0";
    }
}
