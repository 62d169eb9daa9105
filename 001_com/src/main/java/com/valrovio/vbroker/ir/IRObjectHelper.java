/*
 * Narrows, binds, marshals and packs IRObject references. The private narrow is the common exit
 * for narrow, bind and read, which differ only in whether the remote _is_a(id()) call is made.
 * write and insert go the other way, with insert reusing write and then loading the bytes into an
 * Any under the TypeCode from type().
 */
package com.valrovio.vbroker.ir;

public abstract class IRObjectHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static IRObject narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	private static IRObject narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		IRObject result = null;
		if (val == null)
			result = null;
		else if (val instanceof IRObject)
			result = (IRObject)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_IRObject stub = new com.valrovio.vbroker.ir._st_IRObject();
			// val's delegate is handed to the new stub and to the object the stub's _this()
			// returns, and that object is the result.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.IRObject)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static IRObject bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static IRObject bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static IRObject bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static IRObject read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, IRObject val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, IRObject val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static IRObject extract(org.omg.CORBA.Any any)
	{
		// Type equality is checked first, so read never parses an Any holding some other type.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Only the first call creates the TypeCode, via an ORB from _orb(); later calls return the
		// cached one.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "IRObject");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/IRObject:1.0";
	}
}
