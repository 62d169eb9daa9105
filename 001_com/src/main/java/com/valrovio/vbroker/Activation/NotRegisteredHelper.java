/*
 * Marshals the NotRegistered exception, which has no fields, as just its repository id string.
 * read and write keep to that single-string format, and insert and extract add an Any round trip
 * on top of them. type() caches an exception TypeCode with no members after the first call.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class NotRegisteredHelper {
	private static String  _id = "IDL:valrovio.com/Activation/NotRegistered:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public NotRegisteredHelper() {
	}
	public static NotRegistered read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		NotRegistered result = new NotRegistered();
		return result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		NotRegistered _s)
	{ _out.write_string(id()); }
	public static void insert(Any any, NotRegistered _s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static NotRegistered extract(Any any) {
		// The TypeCode is compared before the stream is read, so an Any of another type fails here
		// and nothing is decoded.
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "NotRegistered", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
