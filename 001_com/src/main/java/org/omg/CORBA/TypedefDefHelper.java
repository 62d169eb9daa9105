package org.omg.CORBA;

/**
 * 
 *  Provides static insert/extract, read/write and bind methods and allows
 * for type narrowing (downcasting).
 */
public abstract class TypedefDefHelper
{
	/**
	 * Narrow an object to this interface type. This operation will
	 * normally execute successfully, saving the remote invocation of
	 * _is_a(), if the passed object is the smart stub of the correct
	 * type. If an arbitrary CORBA object is passed, both this operation
	 * and _is_a() are performed.
	 * @param object the object to narrow.
	 * @return this object, or null, if the passed object is not of this
	 * type.
	 */
	public static org.omg.CORBA.TypedefDef narrow(org.omg.CORBA.Object object)
	{
		return narrow(object, false);
	}

	/**
	 * With forceConnect true the remote _is_a check is skipped, and any non-null reference is
	 * wrapped as a TypedefDef stub without asking the server.
	 */
	private static org.omg.CORBA.TypedefDef narrow(org.omg.CORBA.Object object,
			boolean forceConnect)
	{
		// A null reference stays null, and an object already of this type is returned as is, with
		// no new stub.
		if (object == null)
			return null;
		if (object instanceof org.omg.CORBA.TypedefDef)
			return (org.omg.CORBA.TypedefDef) object;
		// Without forceConnect a reference the server rejects gives null, not an exception.
		if (!forceConnect && !object._is_a(id()))
			return null;
		// Both the stub and the object returned by its _this() share the
		// delegate of the passed object.
		_st_TypedefDef result = new _st_TypedefDef();
		((org.omg.CORBA.portable.ObjectImpl) result)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)
				._get_delegate());
		((org.omg.CORBA.portable.ObjectImpl) ((org.omg.CORBA._st_IRObject) result)
				._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)
				._get_delegate());
		// Callers get the object from _this(), not the stub created above.
		return (org.omg.CORBA.TypedefDef) ((org.omg.CORBA._st_IRObject) result)
				._this();
	}

	/**
	 * Bind to an object reference of this interface type. This operation
	 * is equivalent to ORB.bind, with the correct repository id set
	 * automatically.
	 * @param orb where to bind.
	 * @return the object reference.
	 */
	public static org.omg.CORBA.TypedefDef bind(org.omg.CORBA.ORB orb)
	{
		return bind(orb, null, null, null);
	}

	/**
	 * Bind to an object reference of this interface type. This operation
	 * is equivalent to ORB.bind, with the correct repository id set
	 * automatically.
	 * @param orb where to bind.
	 * @param name the instance name of the object.
	 * @return the object reference.
	 */
	public static org.omg.CORBA.TypedefDef bind(org.omg.CORBA.ORB orb,
			java.lang.String name)
	{
		return bind(orb, name, null, null);
	}

	/**
	 * Bind to an object reference of this interface type. This operation
	 * is equivalent to ORB.bind, with the correct repository id set
	 * automatically.
	 * @param orb where to bind.
	 * @param name the instance name of the object.
	 * @param host the host on which the server has to run.
	 * @param options for binding.
	 * @return the object reference.
	 */
	public static org.omg.CORBA.TypedefDef bind(org.omg.CORBA.ORB orb,
			java.lang.String name, java.lang.String host,
			org.omg.CORBA.BindOptions options)
	{
		// bind passes forceConnect, so a non-null reference from orb.bind is never rejected here;
		// the result is null only when orb.bind returns null.
		return narrow(orb.bind(id(), name, host, options), true);
	}

	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * 
	 * Read from a stream.
	 * @param in the stream to read from.
	 * @return the read value.
	 */
	public static org.omg.CORBA.TypedefDef read(org.omg.CORBA.portable.InputStream in)
	{
		// Also forced: a null reference on the stream yields null, and any other is wrapped
		// without an _is_a call.
		return narrow(in.read_Object(), true);
	}

	/**
	 * 
	 * Write to a stream.
	 * @param out the stream to write to.
	 * @param that the value to write.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out,
			org.omg.CORBA.TypedefDef that)
	{
		out.write_Object(that);
	}

	/**
	 * 
	 * Insert this type into an Any.
	 * @param a the Any to insert into.
	 * @param that the value to use.
	 */
	public static void insert(org.omg.CORBA.Any a,
			org.omg.CORBA.TypedefDef that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		// The round trip through a stream tags the Any with the interface type code from type().
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * 
	 * Extract this type from an Any. This method will throw a
	 * BAD_TYPECODE exception if the Any does not represent this type.
	 * @param a the Any to read from.
	 * @return the extracted value.
	 */
	public static org.omg.CORBA.TypedefDef extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type = null;

	/**
	 * 
	 * Get the TypeCode for this type.
	 * @return the TypeCode.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		// Interface type code, created lazily once and kept afterwards.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "TypedefDef");
		return _type;
	}

	/**
	 * 
	 * Get the Repository ID for this type. This is always
	 * "IDL:omg.org/CORBA/TypedefDef:1.0".
	 * @return the Repository Id.
	 */
	public static java.lang.String id()
	{
		return "IDL:omg.org/CORBA/TypedefDef:1.0";
	}

}
