/*
 * Marshals the InvalidPath exception, which has no fields, as nothing but its repository id
 * string. read rejects any other id with MARSHAL, and extract rejects an Any of another TypeCode
 * with BAD_TYPECODE. type() lazily builds an exception TypeCode with no members.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class InvalidPathHelper {
	private static String  _id = "IDL:valrovio.com/Activation/InvalidPath:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public InvalidPathHelper() {
	}
	public static InvalidPath read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		InvalidPath result = new InvalidPath();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, InvalidPath _s) {
		_out.write_string(id());
	}
	public static void insert(Any any, InvalidPath _s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		// The Any gets its value by reading back what write just produced, paired with the
		// TypeCode from type().
		any.read_value(out.create_input_stream(), type());
	}

	public static InvalidPath extract(Any any) {
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "InvalidPath", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
