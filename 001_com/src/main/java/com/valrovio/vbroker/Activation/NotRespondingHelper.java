/*
 * Marshals the NotResponding exception, which has no fields, as its repository id string alone.
 * write emits that id and read checks it, throwing MARSHAL on a mismatch. insert and extract use
 * these methods through a stream so the Any holds the value with the TypeCode that type() builds
 * once.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class NotRespondingHelper {
	private static String  _id = "IDL:valrovio.com/Activation/NotResponding:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public NotRespondingHelper() {
	}
	public static NotResponding read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		NotResponding result = new NotResponding();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, NotResponding _s) {
		_out.write_string(id());
	}
	public static void insert(Any any, NotResponding _s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static NotResponding extract(Any any) {
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			// The member array is empty because the exception carries no data, so its TypeCode
			// holds only the id and name.
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "NotResponding", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
