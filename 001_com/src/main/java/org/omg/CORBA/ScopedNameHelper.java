/*
 * Marshals ScopedName, a string alias, for CORBA streams and Any values. insert round-trips the
 * string through an output stream into the Any under type(); extract checks that TypeCode first,
 * then reads the string from the Any's input stream.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ScopedNameHelper
{
	private static ORB _orb()
	{
		return ORB.init();
	}

	public static String read(InputStream in)
	{
		return in.read_string();
	}

	public static void write(OutputStream out, String a)
	{
		out.write_string(a);
	}

	public static void insert(Any a, String that)
	{
		OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static String extract(Any a)
	{
		// A mismatched TypeCode raises BAD_TYPECODE before any bytes are read.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
			_type = ScopedNameHelper._orb().create_alias_tc(
					ScopedNameHelper.id(), "ScopedName", ScopedNameHelper
							._orb().get_primitive_tc(TCKind.tk_string));
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/ScopedName:1.0";
	}

}
