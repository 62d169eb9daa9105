/*
 * Marshals the IDL Identifier alias, carried as a plain string, to and from CORBA streams and Any
 * values. insert writes the string into the Any's own output stream and reloads the Any with
 * type(); extract accepts only an Any whose TypeCode equals that alias.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class IdentifierHelper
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
		// Built on first call and cached in _type: an alias named Identifier over the primitive
		// string TypeCode.
		if (_type == null)
			_type = IdentifierHelper._orb().create_alias_tc(
					IdentifierHelper.id(), "Identifier", IdentifierHelper
							._orb().get_primitive_tc(TCKind.tk_string));
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/Identifier:1.0";
	}

}
