/*
 * Static glue between org.omg.CORBA.Object and ModuleDef. bind and read obtain references from the
 * ORB or a stream, narrow wraps them as stubs, and write and insert send them out. extract checks
 * an Any's TypeCode against type() before delegating to read.
 */
package com.valrovio.vbroker.ir;

public abstract class ModuleDefHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static ModuleDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * There are four outcomes. Null gives null, and an existing ModuleDef is returned as is. A
	 * reference that passes _is_a, or arrives with _inBind true, is wrapped in an _st_ModuleDef
	 * stub. Anything else yields null.
	 */
	private static ModuleDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		ModuleDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof ModuleDef)
			result = (ModuleDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_ModuleDef stub = new com.valrovio.vbroker.ir._st_ModuleDef();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.ModuleDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static ModuleDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static ModuleDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	/**
	 * The shorter bind overloads reach this one with null for the missing object name, host name
	 * and options.
	 */
	public static ModuleDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static ModuleDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ModuleDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, ModuleDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static ModuleDef extract(org.omg.CORBA.Any any)
	{
		// A mismatch throws BAD_TYPECODE instead of returning null.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ModuleDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/ModuleDef:1.0";
	}
}
