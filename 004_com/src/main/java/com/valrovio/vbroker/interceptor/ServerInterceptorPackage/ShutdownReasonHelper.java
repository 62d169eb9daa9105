/*
 * Encodes ShutdownReason as a CORBA long holding its code and moves it through Any values. insert
 * writes the value, then reloads the bytes under the enum TypeCode, and extract rejects any Any
 * whose TypeCode differs.
 */
package com.valrovio.vbroker.interceptor.ServerInterceptorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ShutdownReasonHelper
{
	public ShutdownReasonHelper()
	{
	}

	private static ORB _orb()
	{
		return ORB.init();
	}

	private static TypeCode _type;

	public static ShutdownReason read(InputStream in)
	{
		// Decoding goes through from_int, so a code other than 0 or 1 throws BAD_PARAM.
		return ShutdownReason.from_int(in.read_long());
	}

	public static void write(OutputStream out, ShutdownReason en)
	{
		out.write_long(en.value());
	}

	public static void insert(Any a, ShutdownReason that)
	{
		OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static ShutdownReason extract(Any a)
	{
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			// Member names are listed in code order, index 0 then 1, matching the values from_int
			// accepts.
			String[] members = new String[2];
			members[0] = "CLIENT_ABORTED";
			members[1] = "SERVER_RESOURCES_EXCEEDED";
			_type = _orb().create_enum_tc(id(), "ShutdownReason", members);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/interceptor/ServerInterceptor/ShutdownReason:1.0";
	}
}
