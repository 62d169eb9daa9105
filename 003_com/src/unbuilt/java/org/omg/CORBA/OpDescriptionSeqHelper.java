/*
 * Marshals arrays of OperationDescription as a long element count followed by each element through
 * OperationDescriptionHelper, and converts them to and from an Any. Its TypeCode is an unbounded
 * sequence of the OperationDescription struct, aliased as OpDescriptionSeq and cached after the
 * first type() call.
 */
package org.omg.CORBA;

public abstract class OpDescriptionSeqHelper
{
	private static TypeCode _type = null;
	public static OperationDescription[] read (org.omg.CORBA.portable.InputStream _input)
	{
		int _len0 = _input.read_long();
		// Negative counts are rejected with MARSHAL before the array is sized; for a count of 3,
		// three descriptions are read back in order.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + _len0);
		OperationDescription[] result = new OperationDescription[_len0];
		for (int _o1 = 0;_o1 < result.length; ++_o1)
			result[_o1] = OperationDescriptionHelper.read(_input);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, OperationDescription[] value)
	{
		_output.write_long(value.length);
		for (int _i0=0;_i0 < value.length; ++_i0)
			OperationDescriptionHelper.write(_output,value[_i0]);
	}

	public static void insert (org.omg.CORBA.Any any, OperationDescription[] value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static OperationDescription[] extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode _original_type = ORB.init().create_sequence_tc(0,OperationDescriptionHelper.type());
			_type = ORB.init().create_alias_tc(id(),"OpDescriptionSeq",_original_type);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/OpDescriptionSeq:1.0";
	}

}
