/*
 * Converts between generic CORBA references and this package's Repository type, which is written
 * fully qualified throughout. bind and read obtain references from the ORB or a stream and narrow
 * them without the remote type check, while narrow(val) performs that check. write, insert and
 * extract handle streams and Any values under a TypeCode built on the first type() call and reused
 * afterwards.
 */
package com.valrovio.vbroker.ir;

public abstract class RepositoryHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static com.valrovio.vbroker.ir.Repository narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	/**
	 * Null input returns null, and an object that is already a Repository is cast back unchanged.
	 * Any other reference becomes an _st_Repository stub sharing its delegate, but only if _inBind
	 * is true or _is_a(id()) confirms the type; otherwise the result is null.
	 */
	private static com.valrovio.vbroker.ir.Repository narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		com.valrovio.vbroker.ir.Repository result = null;
		if (val == null)
			result = null;
		else if (val instanceof com.valrovio.vbroker.ir.Repository)
			result = (com.valrovio.vbroker.ir.Repository)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_Repository stub = new com.valrovio.vbroker.ir._st_Repository();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.Repository)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static com.valrovio.vbroker.ir.Repository bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static com.valrovio.vbroker.ir.Repository bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static com.valrovio.vbroker.ir.Repository bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		// orb.bind receives the id() string below, so the ORB looks up an object of this
		// Repository type.
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static com.valrovio.vbroker.ir.Repository read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, com.valrovio.vbroker.ir.Repository val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.ir.Repository val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static com.valrovio.vbroker.ir.Repository extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// The TypeCode pairs the id() string with the name "Repository" and is kept in _type for
		// every later call.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "Repository");

		return _type;
	}

	// vbroker specific repository id
	public static String id()
	{
		return "IDL:valrovio.com/ir/Repository:1.0";
	}
}
