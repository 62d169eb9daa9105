/*
 * Turns CORBA references into OperationDef objects and serializes them. Incoming references go
 * through the private narrow, which wraps them in an _st_OperationDef stub sharing the original
 * delegate. Outgoing ones are written with write_Object, and insert and extract use the same
 * stream methods around an Any whose TypeCode comes from the cached type().
 */
package com.valrovio.vbroker.ir;

public abstract class OperationDefHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static OperationDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * Only the public one-argument narrow passes false and so makes the remote _is_a(id()) call.
	 * bind and read pass true and skip that call.
	 */
	private static OperationDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		OperationDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof OperationDef)
			result = (OperationDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_OperationDef stub = new com.valrovio.vbroker.ir._st_OperationDef();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.OperationDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static OperationDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static OperationDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static OperationDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static OperationDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, OperationDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, OperationDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static OperationDef extract(org.omg.CORBA.Any any)
	{
		// The check comes before reading, so a mismatched Any fails with BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// The ORB from _orb() is used only to build this TypeCode, named "OperationDef" under the
		// id() string.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "OperationDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/OperationDef:1.0";
	}
}
