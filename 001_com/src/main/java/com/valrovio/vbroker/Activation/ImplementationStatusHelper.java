/*
 * Marshals the ImplementationStatus struct by writing impl and then the status list, and reads
 * them back in the same order, so changing either order breaks the wire format. insert and extract
 * pass the struct through an Any. type() builds a struct TypeCode with the two members once and
 * keeps it for later calls.
 */
package com.valrovio.vbroker.Activation;

import com.valrovio.vbroker.extension.CreationImplDefHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class ImplementationStatusHelper {
	private static String  _id = "IDL:valrovio.com/Activation/ImplementationStatus:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public ImplementationStatusHelper() {
	}
	public static ImplementationStatus read(
		org.omg.CORBA.portable.InputStream _in)
	{
		ImplementationStatus result = new ImplementationStatus();
		// The fields are read in declaration order to match write, because the stream carries no
		// field names or tags.
		result.impl = CreationImplDefHelper.read(_in);
		result.status = ObjectStatusListHelper.read(_in);
		return result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		ImplementationStatus _s)
	{
		CreationImplDefHelper.write(_out, _s.impl);
		ObjectStatusListHelper.write(_out, _s.status);
	}
	public static void insert(Any any, ImplementationStatus _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static ImplementationStatus extract(Any any)
	{
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _members = new StructMember[2];
			//	Set up struct member [impl]
			_members[0] = new StructMember("impl",
				CreationImplDefHelper.type(),
				null
			);
			//	Set up struct member [status]
			_members[1] = new StructMember("status",
				_orb().create_sequence_tc(0, ObjectStatusHelper.type()),
				null
			);
			// The TypeCode of the status member is an unbounded sequence of ObjectStatus that is
			// built here and not taken from a list helper.
			_type =
			_orb().create_struct_tc(id(), "ImplementationStatus", _members);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
