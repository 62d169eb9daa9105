/*
 * Moves RepositoryId values, aliases of string, between CORBA streams and Any values. write and
 * read go straight to the stream's string methods, while insert and extract wrap them with the
 * cached alias TypeCode so the Any records RepositoryId rather than bare string.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class RepositoryIdHelper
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
		// equal is an exact comparison, so an Any holding a bare string fails here even though its
		// contents would read the same.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
			_type = RepositoryIdHelper._orb().create_alias_tc(
					RepositoryIdHelper.id(), "RepositoryId", RepositoryIdHelper
							._orb().get_primitive_tc(TCKind.tk_string));
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/RepositoryId:1.0";
	}

}
