/*
 * Converts CORBA references to and from IDLType. Every path that yields an IDLType goes through
 * the private narrow. It returns null for null input, casts objects that already implement
 * IDLType, and otherwise builds an _st_IDLType stub sharing the input's delegate. Streams and Any
 * values are handled by write, read, insert and extract using the cached TypeCode.
 */
package com.valrovio.vbroker.ir;

public abstract class IDLTypeHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static IDLType narrow(org.omg.CORBA.Object val)
	{
		return narrow(val, false);
	}

	private static IDLType narrow(org.omg.CORBA.Object val, boolean _inBind)
	{
		IDLType result = null;
		if (val == null)
			result = null;
		else if (val instanceof IDLType)
			result = (IDLType)val;
		else if (_inBind || (val._is_a(id())))
    {
			com.valrovio.vbroker.ir._st_IDLType stub = new com.valrovio.vbroker.ir._st_IDLType();
			// The input must be an ObjectImpl here, since its delegate is reached only through
			// that cast.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			((org.omg.CORBA.portable.ObjectImpl)((org.omg.CORBA._st_IRObject)stub)._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			result = (com.valrovio.vbroker.ir.IDLType)((org.omg.CORBA._st_IRObject)stub)._this();
		}

		return result;
	}

	public static IDLType bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	public static IDLType bind(org.omg.CORBA.ORB orb, String obj)
	{
		return bind(orb, obj, null, null);
	}

	public static IDLType bind(org.omg.CORBA.ORB orb, String obj, String hostname, org.omg.CORBA.BindOptions options)
	{
		return narrow(orb.bind(id(), obj, hostname, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static IDLType read(org.omg.CORBA.portable.InputStream istream)
	{
		// The object read from the stream is narrowed with _inBind true, so no remote _is_a call
		// is made before the stub is built.
		return narrow(((org.omg.CORBA.portable.InputStream)istream).read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, IDLType val)
	{
		((org.omg.CORBA.portable.OutputStream)ostream).write_Object(val);
	}

	public static void insert(org.omg.CORBA.Any any, IDLType val)
	{
		org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
		write(ostream, val);
		any.read_value(ostream.create_input_stream(), type());
	}

	public static IDLType extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
			
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "IDLType");

		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/ir/IDLType:1.0";
	}
}
