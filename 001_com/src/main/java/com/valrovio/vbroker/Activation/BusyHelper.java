/*
 * Marshals the Busy exception, which has no fields and so goes on the wire as only its repository
 * id string: write emits that id and read checks it. insert and extract move a Busy into and out
 * of an Any through a stream. type() builds the exception TypeCode on its first call and keeps it
 * for later calls.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class BusyHelper {
	private static String  _id = "IDL:valrovio.com/Activation/Busy:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public BusyHelper() {
	}
	public static Busy read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		// A different id means the stream holds some other exception, so reading stops with
		// MARSHAL and never returns the wrong type.
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		Busy result = new Busy();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, Busy _s) {
		_out.write_string(id());
	}
	public static void insert(Any any, Busy _s) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static Busy extract(Any any) {
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "Busy", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
