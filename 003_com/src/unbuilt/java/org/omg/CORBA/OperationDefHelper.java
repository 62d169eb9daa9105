/*
 * Converts OperationDef object references to and from streams and Anys under an interface
 * TypeCode. It narrows generic CORBA Objects to OperationDef by wrapping their delegate in an
 * _st_OperationDef stub.
 */
package org.omg.CORBA;

public abstract class OperationDefHelper
{
	private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, OperationDef s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static OperationDef extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			_type = ORB.init().create_interface_tc(id(),"OperationDef");
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/OperationDef:1.0";
	}

	public static OperationDef read (org.omg.CORBA.portable.InputStream _input)
	{
		// Passing true skips the _is_a query, so a reference read here is wrapped as an
		// OperationDef without being asked; a null reference stays null.
		return narrow(_input.read_Object(),true);
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, OperationDef s)
	{
		_output.write_Object((org.omg.CORBA.Object)s);
	}

	public static OperationDef narrow (org.omg.CORBA.Object obj)
	{
		return narrow(obj,false);
	}

	private static OperationDef narrow (org.omg.CORBA.Object obj, boolean is_a)
	{
		if (obj == null)
			return null;
		if (obj instanceof OperationDef)
			return (OperationDef)obj;
		// Public narrow asks the object whether it supports this id and returns null when it does
		// not.
		if ( !is_a && !obj._is_a(id()))
			return null;
		_st_OperationDef stub = new _st_OperationDef();
		((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
