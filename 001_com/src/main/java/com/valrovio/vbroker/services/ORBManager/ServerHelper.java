/*
 * Turns generic references into Server. narrow verifies the type remotely and wraps the
 * reference's delegate, and bind obtains a Server from the ORB by repository id. The stream and
 * Any methods carry Server references in CDR form. The interface TypeCode is created from the
 * repository id on first use and then reused.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.ORB;

public abstract class
ServerHelper
{
    public static Server
	narrow(
	    org.omg.CORBA.Object _is0
	    )
    {
	// A plain reference must answer _is_a for the Server id before it is wrapped, otherwise the
	// result is null.
	return narrow(_is0, false);
    }

    private static Server
	narrow(
	    org.omg.CORBA.Object _is0,
	    boolean is_trusted
	    )
    {
	if (_is0 == null)
	    return null;
	if (_is0 instanceof Server)
	    return (Server) _is0;
	// Passing true, as bind and read do, skips the remote _is_a call.
	if (!is_trusted && !_is0._is_a(id()))
	    return null;

	// The new _st_Server and the object its _this() returns both share the argument's delegate, so
	// the result talks to the same remote object.
	_st_Server is0 = new _st_Server();
	((org.omg.CORBA.portable.ObjectImpl)is0)._set_delegate(
	    ((org.omg.CORBA.portable.ObjectImpl)_is0)._get_delegate());
	((org.omg.CORBA.portable.ObjectImpl)is0._this())._set_delegate(
	    ((org.omg.CORBA.portable.ObjectImpl)_is0)._get_delegate());

        return (Server)is0._this();
    }

    public static Server
    bind(
	org.omg.CORBA.ORB _in0
    )
    {
	return bind(_in0, null, null, null);
    }

    public static Server
    bind(
	org.omg.CORBA.ORB _in0,
	java.lang.String _in1
    )
    {
	return bind(_in0, _in1, null, null);
    }

    public static Server
    bind(
	org.omg.CORBA.ORB _in0,
	java.lang.String _in1,
	java.lang.String _in2,
	org.omg.CORBA.BindOptions _in3
    )
    {
	return narrow(_in0.bind(id(), _in1, _in2, _in3), true);
    }


    private static org.omg.CORBA.ORB
    _orb(
	)
    {
	return ORB.init();
    }

    public static Server
	read(
	    org.omg.CORBA.portable.InputStream is0
	    )
    {
	return narrow(is0.read_Object(), true);
    }

    public static void
	write(
	    org.omg.CORBA.portable.OutputStream os0,
	    Server val
	    )
    {
	os0.write_Object(val);
    }

    public static void
	insert(
	    org.omg.CORBA.Any a,
	    Server val
	    )
    {
	org.omg.CORBA.portable.OutputStream os0 = a.create_output_stream();
	write(os0, val);
	// Round-trips the reference through a scratch stream so the Any holds it together with the
	// Server TypeCode.
	a.read_value(os0.create_input_stream(), type());
    }

    public static Server
	extract(
	    org.omg.CORBA.Any a
	    )
    {
	// The TypeCodes must be equal, otherwise BAD_TYPECODE is thrown.
	if (!a.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE();
	return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode
	type(
	    )
    {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "Server");
	return _type;
    }

    public static String
	id(
	    )
    {
	return "IDL:valrovio.com/ORBManager/Server:1.0";
    }
}
