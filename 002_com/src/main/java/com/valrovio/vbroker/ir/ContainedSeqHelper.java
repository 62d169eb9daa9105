/*
 * Marshals arrays of Contained as a CDR sequence, written as a long count followed by each element
 * through ContainedHelper. insert and extract carry that encoding in an Any typed by an alias
 * TypeCode named ContainedSeq, which is built on first use.
 */
package com.valrovio.vbroker.ir;

public abstract class ContainedSeqHelper
{
	private static org.omg.CORBA.TypeCode _type;  // not thread safe (could create more than one)

	private static org.omg.CORBA.ORB _orb()
	{ return org.omg.CORBA.ORB.init(); }

	public static Contained[] read(org.omg.CORBA.portable.InputStream in)
	{
		Contained[] result;
		// The count read from the stream sizes the array directly. A count of 0 yields an empty
		// array and nothing more is read.
		result = new Contained[in.read_long()];
		for (int i=0; i<result.length; i++) result[i] = ContainedHelper.read(in);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, Contained[] value)
	{
		out.write_long(value.length);
		for (int i=0; i<value.length; i++) ContainedHelper.write(out, value[i]);
	}

	public static void insert(org.omg.CORBA.Any any, Contained[] value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		// The value is written to a stream and read back into the Any, so the Any holds the
		// encoded form along with the alias TypeCode.
		any.read_value(out.create_input_stream(), type());
	}

	public static Contained[] extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode is equal to this alias is accepted; any other throws
		// BAD_TYPECODE.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// A bound of 0 makes this an unbounded sequence, which is then named ContainedSeq
			// under id().
			org.omg.CORBA.TypeCode code = _orb().create_sequence_tc(0, ContainedHelper.type());
			_type = _orb().create_alias_tc(id(), "ContainedSeq", code);
		}
		return _type;
	}

	public static String id()
	{ return "IDL:valrovio.com/ir/ContainedSeq:1.0"; }
}
