/*
 * Marshals the DuplicateEntry exception, which has no fields and goes on the wire as just its
 * repository id string. write emits that id and read checks it. insert and extract go through a
 * stream, so the Any carries the same bytes together with the cached exception TypeCode from
 * type().
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class DuplicateEntryHelper {
	private static String  _id = "IDL:valrovio.com/Activation/DuplicateEntry:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public DuplicateEntryHelper() {
	}
	public static DuplicateEntry read(org.omg.CORBA.portable.InputStream _in)
	{
		String _id = _in.read_string();
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		DuplicateEntry result = new DuplicateEntry();
		return result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		DuplicateEntry _s)
	{
		_out.write_string(id());
	}
	public static void insert(Any any, DuplicateEntry _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		// Round trip: the bytes just written are read back into the Any along with the TypeCode,
		// so the Any ends up holding a typed copy of the value.
		any.read_value(out.create_input_stream(), type());
	}
	public static DuplicateEntry extract(Any any)
	{
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[0];
			_type =
			_orb().create_exception_tc(id(), "DuplicateEntry", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
