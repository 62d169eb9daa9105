/*
 * Handles VersionSpec, an IDL alias of string, for CORBA streams and Any values. insert and
 * extract pair the raw string read and write with the alias TypeCode, which type() creates on
 * first use from the ORB returned by ORB.init() and then reuses.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class VersionSpecHelper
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
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static TypeCode _type = null;

	public static TypeCode type()
	{
		// Both the alias and its string base TypeCode come from the ORB returned by _orb().
		if (_type == null)
			_type = VersionSpecHelper._orb().create_alias_tc(
					VersionSpecHelper.id(), "VersionSpec", VersionSpecHelper
							._orb().get_primitive_tc(TCKind.tk_string));
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/VersionSpec:1.0";
	}

}
