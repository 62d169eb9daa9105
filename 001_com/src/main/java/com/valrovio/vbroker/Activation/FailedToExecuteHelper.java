/*
 * Marshals the FailedToExecute exception, which has no fields and goes on the wire as only its
 * repository id string. write and read produce and check that id, and insert and extract wrap them
 * for an Any.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class FailedToExecuteHelper {
	private static String  _id = "IDL:valrovio.com/Activation/FailedToExecute:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public FailedToExecuteHelper() {
	}
	public static FailedToExecute read(org.omg.CORBA.portable.InputStream _in)
	{
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		FailedToExecute result = new FailedToExecute();
		return result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		FailedToExecute _s)
	{
		_out.write_string(id());
	}
	public static void insert(Any any, FailedToExecute _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}
	public static FailedToExecute extract(Any any)
	{
		// The TypeCode is checked before anything is read from the stream, so an Any of another
		// type fails with BAD_TYPECODE rather than MARSHAL.
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		// The TypeCode is built on the first call and cached in _type, and its member array is
		// empty because the exception carries no data.
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "FailedToExecute", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
