/*
 * Marshals the member-less EventNotFound exception to and from CORBA streams and Any values, with
 * its repository id as the only data on the wire. insert goes through write and reads the bytes
 * back into the Any under type(), while extract checks the type code and then goes through read.
 */
package com.valrovio.vbroker.events;

public abstract class EventNotFoundHelper
{
	public static com.valrovio.vbroker.events.EventNotFound read(org.omg.CORBA.portable.InputStream _input)
	{
		// The stream must start with this exact repository id, or MARSHAL is thrown.
		if (!_input.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");

		com.valrovio.vbroker.events.EventNotFound result = new com.valrovio.vbroker.events.EventNotFound( );
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output, com.valrovio.vbroker.events.EventNotFound value)
	{
		_output.write_string(id());
	}

	public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.events.EventNotFound value)
	{
		org.omg.CORBA.portable.OutputStream output = any.create_output_stream();
		EventNotFoundHelper.write(output, value);
		any.read_value(output.create_input_stream(), type());
	}

	public static com.valrovio.vbroker.events.EventNotFound extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();

		return EventNotFoundHelper.read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		// Built once on first use and then cached; the exception has no members.
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];

			_type = org.omg.CORBA.ORB.init().create_exception_tc(id(), "EventNotFound", members);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:valrovio.com/events/EventNotFound:1.0";
	}
}
