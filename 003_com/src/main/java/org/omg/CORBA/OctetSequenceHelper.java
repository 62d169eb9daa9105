/*
 * Marshals a byte array as a length-prefixed octet sequence and wraps it in an Any under the
 * OctetSequence alias TypeCode, which type() builds once through the singleton ORB and then caches
 * in _type.
 */
package org.omg.CORBA;

public abstract class OctetSequenceHelper
{
	private static TypeCode _type = null;
	public static byte[] read (org.omg.CORBA.portable.InputStream _input)
	{
		int _len0 = _input.read_long();
		// A negative length read from the stream is rejected before the array is allocated.
		if (_len0 < 0)
			throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + _len0);
		byte[] result = new byte[_len0];
		_input.read_octet_array(result,0,_len0);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, byte[] value)
	{
		_output.write_long(value.length);
		_output.write_octet_array(value,0,value.length);
	}

	public static void insert (org.omg.CORBA.Any any, byte[] value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static byte[] extract (org.omg.CORBA.Any any)
	{
		// Extraction needs the Any's TypeCode to equal this alias; any other type raises
		// BAD_TYPECODE.
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode _original_type = ORB.init().create_sequence_tc(0,ORB.init().get_primitive_tc(TCKind.tk_octet));
			_type = ORB.init().create_alias_tc(id(),"OctetSequence",_original_type);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/OctetSequence:1.0";
	}

}
