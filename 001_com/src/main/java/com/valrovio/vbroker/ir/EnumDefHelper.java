/*
 * Converts between generic CORBA object references and EnumDef. narrow wraps a reference in an
 * _st_EnumDef stub, and bind fetches one from the ORB by the id() string. read and write carry
 * references over portable streams, while insert and extract store them in an Any tagged with the
 * interface TypeCode from type().
 */
package com.valrovio.vbroker.ir;

public abstract class EnumDefHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static EnumDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * Null stays null, and an object that is already an EnumDef is cast directly. Otherwise a stub
	 * is built, but when _inBind is false the remote _is_a(id()) check must pass first; if it
	 * fails, the result is null.
	 */
	private static EnumDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		EnumDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof EnumDef)
			result = (EnumDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_EnumDef stub = new com.valrovio.vbroker.ir._st_EnumDef();
			// The same delegate is set on the stub and on the object its _this() returns, and that
			// returned object is what the caller receives.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.EnumDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static EnumDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static EnumDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static EnumDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static EnumDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, EnumDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, EnumDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static EnumDef extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "EnumDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/EnumDef:1.0";
	}
}
