/*
 * Narrowing, binding, marshaling and TypeCode support for the Container interface. narrow returns
 * an object that already implements Container as is. Otherwise, once the reference passes the
 * _is_a check, it builds a _st_Container stub that shares the reference's delegate. bind and read
 * skip the _is_a round trip by passing is_a as true.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class ContainerHelper
{
	private static org.omg.CORBA.TypeCode _type;  // not thread safe (could create more than one)

	public static Container narrow(org.omg.CORBA.Object obj)
	{ return narrow(obj, false); }
	/**
	 * Returns null when the input is null or when a remote reference denies the Container id.
	 */
	private static Container narrow(org.omg.CORBA.Object obj, boolean is_a)
	{
		if (obj == null) return null;
		else if (obj instanceof Container) return (Container)obj;
		else if (is_a || obj._is_a(id()))
		{
			// Both the stub and the object its _this() returns receive the delegate; the latter is
			// what callers get back.
			_st_Container stub = new _st_Container();
			((ObjectImpl)stub)._set_delegate(((ObjectImpl)obj)._get_delegate());
			((ObjectImpl)stub._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
			return (Container)stub._this();
		}
		else return null;
	}

	public static Container bind(org.omg.CORBA.ORB orb)
	{ return bind(orb,null,null,null); }
	public static Container bind(org.omg.CORBA.ORB orb, String host)
	{ return bind(orb, host, null, null); }
	/**
	 * Null host, poa and options are passed through to orb.bind when the shorter overloads are
	 * used.
	 */
	public static Container bind(org.omg.CORBA.ORB orb, String host, String poa, BindOptions options)
	{ return narrow(orb.bind(id(), host, poa, options), true); }
  
  private static org.omg.CORBA.ORB _orb()
	{ return org.omg.CORBA.ORB.init(); }

	/**
	 * Reads a reference and narrows it without asking the remote object whether it is a Container.
	 */
	public static Container read(org.omg.CORBA.portable.InputStream in)
	{ return narrow(in.read_Object(), true); }

	public static void write(org.omg.CORBA.portable.OutputStream out, Container value)
	{ out.write_Object(value); }

	public static void insert(org.omg.CORBA.Any any, Container value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
		any.read_value(out.create_input_stream(), type());
	}

	public static Container extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode is equal to this interface TypeCode is accepted; any other
		// throws BAD_TYPECODE.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Built on first use as an interface TypeCode for id() and then reused.
		if (_type == null) _type = _orb().create_interface_tc(id(), "Container");
		return _type;
	}
  
	public static String id()
	{ return "IDL:valrovio.com/ir/Container:1.0"; }
}
