/*
 * Converts ModuleDef object references to and from streams and Anys, writing them as plain object
 * references under an interface TypeCode; narrow turns a generic CORBA Object into a ModuleDef.
 */
package org.omg.CORBA;

public abstract class ModuleDefHelper
{
	private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, ModuleDef s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static ModuleDef extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			_type = ORB.init().create_interface_tc(id(),"ModuleDef");
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/ModuleDef:1.0";
	}

	public static ModuleDef read (org.omg.CORBA.portable.InputStream _input)
	{
		return narrow(_input.read_Object(),true);
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, ModuleDef s)
	{
		_output.write_Object((org.omg.CORBA.Object)s);
	}

	public static ModuleDef narrow (org.omg.CORBA.Object obj)
	{
		return narrow(obj,false);
	}

	/**
	 * An object that already implements ModuleDef is returned as is. Unless is_a is set, as read
	 * sets it, the object is asked whether it supports this id, and null is returned if it does
	 * not. Otherwise its delegate is wrapped in a new _st_ModuleDef.
	 */
	private static ModuleDef narrow (org.omg.CORBA.Object obj, boolean is_a)
	{
		if (obj == null)
			return null;
		if (obj instanceof ModuleDef)
			return (ModuleDef)obj;
		if ( !is_a && !obj._is_a(id()))
			return null;
		_st_ModuleDef stub = new _st_ModuleDef();
		((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
