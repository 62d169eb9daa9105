/*
 * Marshals the IsActive exception, which has no fields, as only its repository id string. write
 * emits the id, read checks it, and insert and extract move the exception through an Any by way of
 * a stream. type() creates the TypeCode on its first call and caches it.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class IsActiveHelper {
	private static String  _id = "IDL:valrovio.com/Activation/IsActive:1.0";

	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public IsActiveHelper() {
	}
	public static IsActive read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		// When the id does not match, the stream carries a different exception, so MARSHAL is
		// thrown instead of building an IsActive.
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		IsActive result = new IsActive();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, IsActive _s) {
		_out.write_string(id());
	}
	public static void insert(Any any, IsActive _s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static IsActive extract(Any any) {
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "IsActive", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
