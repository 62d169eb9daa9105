/*
 * Marshals OperationMode as its integer value in a long, and converts it to and from an Any under
 * an enum TypeCode cached by type().
 */
package org.omg.CORBA;

public abstract class OperationModeHelper
{
	private static TypeCode _type = null;
	public static OperationMode read (org.omg.CORBA.portable.InputStream _input)
	{
		// Decoding relies on from_int, so an out-of-range value such as 2 raises BAD_PARAM instead
		// of producing an instance.
		return OperationMode.from_int(_input.read_long());
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, OperationMode value)
	{
		_output.write_long(value.value());
	}

	public static void insert (org.omg.CORBA.Any any, OperationMode value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static OperationMode extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Member names are listed in value order: position 0 is OP_NORMAL and position 1 is
			// OP_ONEWAY.
			String[] _members = new String[2];
			_members[0] = "OP_NORMAL";
			_members[1] = "OP_ONEWAY";
			_type = ORB.init().create_enum_tc(id(),"OperationMode",_members);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/OperationMode:1.0";
	}

}
