/*
 * Marshals arrays of InterfaceDef as a long count followed by each element written through
 * InterfaceDefHelper, and moves them in and out of an Any. type() builds an unbounded sequence of
 * the InterfaceDef TypeCode, aliases it as InterfaceDefSeq, and caches it in _type.
 */
package org.omg.CORBA;

public abstract class InterfaceDefSeqHelper
{
	private static TypeCode _type = null;
	public static InterfaceDef[] read (org.omg.CORBA.portable.InputStream _input)
	{
		int _len0 = _input.read_long();
		// Negative counts are rejected with MARSHAL; a count of zero yields an empty array.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + _len0);
		InterfaceDef[] result = new InterfaceDef[_len0];
		for (int _o1 = 0;_o1 < result.length; ++_o1)
			result[_o1] = InterfaceDefHelper.read(_input);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, InterfaceDef[] value)
	{
		_output.write_long(value.length);
		for (int _i0=0;_i0 < value.length; ++_i0)
			InterfaceDefHelper.write(_output,value[_i0]);
	}

	public static void insert (org.omg.CORBA.Any any, InterfaceDef[] value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static org.omg.CORBA.InterfaceDef[] extract (org.omg.CORBA.Any any)
	{
		// insert and extract both go through type(), so a value stored by insert passes this
		// check; a mismatched TypeCode throws BAD_TYPECODE.
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode _original_type = ORB.init().create_sequence_tc(0,InterfaceDefHelper.type());
			_type = ORB.init().create_alias_tc(id(),"InterfaceDefSeq",_original_type);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/InterfaceDefSeq:1.0";
	}

}
