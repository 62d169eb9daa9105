/*
 * Maps generic CORBA references onto InterfaceDef and back. bind and read take references from the
 * ORB or a stream and call the private narrow with _inBind true, while narrow(val) passes false.
 * Outgoing values leave through write, which insert wraps to fill an Any tagged with the lazily
 * created TypeCode.
 */
package com.valrovio.vbroker.ir;

public abstract class InterfaceDefHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static InterfaceDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * For example, a reference whose _is_a("IDL:valrovio.com/ir/InterfaceDef:1.0") answers false
	 * makes narrow(val) return null. The same reference still becomes a stub when it arrives
	 * through bind or read.
	 */
	private static InterfaceDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		InterfaceDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof InterfaceDef)
			result = (InterfaceDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_InterfaceDef stub = new com.valrovio.vbroker.ir._st_InterfaceDef();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.InterfaceDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static InterfaceDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static InterfaceDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static InterfaceDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static InterfaceDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InterfaceDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, InterfaceDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		// The Any takes its value from the bytes just written and its TypeCode from type(), so
		// extract later accepts it.
		any.read_value(ostream.create_input_stream(), type());
	}

	public static InterfaceDef extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "InterfaceDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/InterfaceDef:1.0";
	}
}
