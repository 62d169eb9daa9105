/*
 * Converts one ServiceContext, a ulong context id and an octet sequence of context data, to and
 * from CDR streams and Anys. ServiceContextListHelper calls read and write for each list element,
 * so the field order must stay id first, then data. type() builds the struct TypeCode once and
 * caches it.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.OctetSequenceHelper;

/**
 * IOP::ServiceContext Helper
 * 
 */
public abstract class ServiceContextHelper
{
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static com.valrovio.vbroker.IOP.ServiceContext read(org.omg.CORBA.portable.InputStream input)
    {
    	com.valrovio.vbroker.IOP.ServiceContext r = new com.valrovio.vbroker.IOP.ServiceContext();
		// read_ulong returns a Java int, so ids from 2147483648 upward appear negative.
		r.context_id = input.read_ulong();
		// OctetSequenceHelper reads a length followed by that many bytes.
		r.context_data = OctetSequenceHelper.read(input);
		return r;
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, com.valrovio.vbroker.IOP.ServiceContext value)
    {
		output.write_ulong(value.context_id);
		OctetSequenceHelper.write(output, value.context_data);
    }

    public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.IOP.ServiceContext value)
    {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
    }

    public static ServiceContext extract(org.omg.CORBA.Any any)
    {
    	if(!any.type().equal(type()))
    		throw new org.omg.CORBA.BAD_TYPECODE();
  		// Reached only when the Any's TypeCode equals type(); any other type has already thrown
  		// BAD_TYPECODE.
  		return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		org.omg.CORBA.StructMember []temp = new org.omg.CORBA.StructMember [2];
    		temp[0] = new org.omg.CORBA.StructMember("context_id",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),null);
    		temp[1] = new org.omg.CORBA.StructMember("context_data",_orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),null);
    		_type = _orb().create_struct_tc(id(),"ServiceContext",temp);
    	}
    	return _type;
    }

    public static String id()
    {
    	return "IDL:valrovio.com/IOP/ServiceContext:1.0";
    }
}
