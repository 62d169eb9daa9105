/*
 * Marshals ImplStatusList, a sequence of ImplementationStatus records, as a long element count
 * followed by each element encoded by ImplementationStatusHelper. read and write mirror each
 * other, and insert and extract wrap them for an Any. type() aliases an unbounded sequence
 * TypeCode under the list's repository id.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class ImplStatusListHelper {
	private static String  _id = "IDL:valrovio.com/Activation/ImplStatusList:1.0";
	
	private static TypeCode _type = null;
	
	private static ORB _orb() {
		return ORB.init();
	}
	public ImplStatusListHelper() {
	}
	public static ImplementationStatus[] read(
		org.omg.CORBA.portable.InputStream _in)
	{
		// The count sets the array size directly, so zero gives an empty array and a negative
		// count makes the allocation throw.
		int _len0 = _in.read_long();
		ImplementationStatus[] _result =
		new ImplementationStatus[_len0];
		for(int _o1 = 0; _o1< _result.length; ++_o1) {
			_result[_o1] = ImplementationStatusHelper.read(_in);
		}
		return _result;
	}
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		ImplementationStatus[] _s)
	{
		// For a two-element array this writes 2 and then the two records in index order, which
		// read restores in the same order.
		_out.write_long(_s.length);
		for(int _i0 = 0; _i0 < _s.length; ++_i0) {
			ImplementationStatusHelper.write(_out, _s[_i0]);
		}
	}
	public static void insert(Any any, ImplementationStatus[] _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static ImplementationStatus[] extract(Any any)
	{
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}
	public static TypeCode type() {
		if (_type == null) {
			TypeCode _seq0 =
			_orb().create_sequence_tc(0, ImplementationStatusHelper.type());
			_type =
			_orb().create_alias_tc(id(), "ImplStatusList", _seq0);
		}
		return _type;
	}
	public static String id() {
		return _id;
	}
}
