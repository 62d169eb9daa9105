/*
 * Bridges generic CORBA references and the ExceptionDef interface. bind and read pass ORB results
 * straight to narrow with its type check disabled, while the public narrow asks the remote object
 * via _is_a first. The stream and Any methods sit on top: insert goes through write, extract goes
 * through read, and both depend on type().
 */
package com.valrovio.vbroker.ir;

public abstract class ExceptionDefHelper
{
	/**
	 * Starts null and is filled by the first type() call, which creates an ORB through _orb() just
	 * to build the interface TypeCode.
	 */
	private static org.omg.CORBA.TypeCode _type;

	public static ExceptionDef narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	private static ExceptionDef narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		ExceptionDef result = null;
		if (val == null)
			result = null;
		else if (val instanceof ExceptionDef)
			result = (ExceptionDef)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_ExceptionDef stub = new com.valrovio.vbroker.ir._st_ExceptionDef();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.ExceptionDef)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static ExceptionDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static ExceptionDef bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static ExceptionDef bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		// All three bind overloads end here, and null obj, hostname and options are passed to
		// orb.bind as given.
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static ExceptionDef read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ExceptionDef val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, ExceptionDef val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static ExceptionDef extract(org.omg.CORBA.Any any)
	{
		// For example, an Any holding an IDLType reference carries a different TypeCode and is
		// rejected here with BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ExceptionDef");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/ExceptionDef:1.0";
	}
}
