/*
 * Marshals the InvalidSeq user exception. It has no members, so the stream carries only its
 * repository id: write puts it out, and read compares it and returns a new InvalidSeq, or throws
 * MARSHAL on a mismatch. insert and extract go through the Any's streams, and extract first
 * requires the Any's TypeCode to equal type(). The TypeCode is created lazily once and reused.
 */
package org.omg.CORBA.DynAnyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class InvalidSeqHelper {
	private static String  _id = "IDL:omg.org/CORBA/DynAny/InvalidSeq:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public InvalidSeqHelper() {
	}
	public static InvalidSeq read(org.omg.CORBA.portable.InputStream _in)
	{
		// The id read here shadows the static field of the same name.
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		InvalidSeq result = new InvalidSeq();
		return result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		InvalidSeq _s)
	{
		_out.write_string(id());
	}
	public static void insert(Any any, InvalidSeq _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		// The written bytes are read back into the Any under type(), so the Any carries both value
		// and TypeCode.
		any.read_value(out.create_input_stream(), type());
	}
	public static InvalidSeq extract(Any any)
	{
		// A mismatched TypeCode throws BAD_TYPECODE instead of misreading the stream.
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "InvalidSeq", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
