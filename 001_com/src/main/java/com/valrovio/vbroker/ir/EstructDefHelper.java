/*
 * Provides static conversions for EstructDef references. narrow turns a plain org.omg.CORBA.Object
 * into an _st_EstructDef stub, and bind resolves one through orb.bind by repository id. read,
 * write, insert and extract move it through streams and Any values, and the Any methods share one
 * lazily built TypeCode.
 */
package com.valrovio.vbroker.ir;

public abstract class EstructDefHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static EstructDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * bind and read call this with _inBind true, so those paths skip the remote _is_a call.
	 * narrow(val) passes false, so a reference of another type yields null.
	 */
	private static EstructDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		EstructDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof EstructDef)
			result = (EstructDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_EstructDef stub = new com.valrovio.vbroker.ir._st_EstructDef();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.EstructDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static EstructDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static EstructDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static EstructDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static EstructDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, EstructDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, EstructDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		// Writing into a scratch stream and reading it back with type() is how the Any receives
		// both the reference and its TypeCode.
		any.read_value(ostream.create_input_stream(), type());
	}

	public static EstructDef extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "EstructDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/EstructDef:1.0";
	}
}
