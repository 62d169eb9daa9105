/*
 * Turns generic CORBA object references into OAD references. narrow wraps a reference in a _st_OAD
 * stub that shares its delegate, and bind, read and extract all pass through it. The public narrow
 * asks the remote object whether it is an OAD, while bind and read pass isA true to skip that
 * check.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * A helper class for interface com.valrovio.vbroker.Activation.OAD
 */
public abstract class OADHelper 
{
	private static String  _id = "IDL:valrovio.com/Activation/OAD:1.0";

	private static TypeCode _type = null;

	public OADHelper()
	{
	}

	public static OAD narrow(org.omg.CORBA.Object _obj) {
		return narrow(_obj, false);
	}

	private static OAD narrow(org.omg.CORBA.Object _obj, boolean isA) {
		OAD _result = null;
		// A null reference gives null, and a reference that fails the _is_a check also gives null
		// rather than an exception.
		if (_obj == null) {
			_result = null;
		} else if (_obj instanceof com.valrovio.vbroker.Activation.OAD) {
			_result = (com.valrovio.vbroker.Activation.OAD)_obj;
		} else if (isA || _obj._is_a(id())) {
			_st_OAD _stub = new _st_OAD();
			// The stub and the object returned by its _this() both get the source reference's
			// delegate, and that _this() object is what narrow returns; the cast needs _obj to be
			// an ObjectImpl.
			_stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
			((ObjectImpl)_stub._this())._set_delegate(((ObjectImpl)_obj)._get_delegate());
			_result = _stub._this();
		}
		return _result;
	}

	public static OAD bind(ORB orb) {
		return bind(orb, null, null, null);
	}

	public static OAD bind(ORB orb, String host) {
		return bind(orb, host, null, null);
	}

	public static OAD bind(ORB orb, String host,
	String adapter, org.omg.CORBA.BindOptions options) {
		// The result of the ORB's bind is narrowed with isA true, so no _is_a call is made on it.
		return narrow(orb.bind(id(), host, adapter, options), true);
	}

	private static ORB _orb() {
		return ORB.init();
	}

	public static OAD read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object(), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, 
	com.valrovio.vbroker.Activation.OAD _s)
	{
		_out.write_Object(_s);
	}

	public static void insert(org.omg.CORBA.Any any, 
	com.valrovio.vbroker.Activation.OAD _s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, _s);
		any.read_value(out.create_input_stream(), type());
	}

	public static com.valrovio.vbroker.Activation.OAD extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE();
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null) {
			// Cached after the first call; an interface TypeCode carries only the repository id
			// and the name.
			_type = _orb().create_interface_tc(id(), "OAD");
		}
		return _type;
	}

	public static String id()
	{
		return _id;
	}
}
