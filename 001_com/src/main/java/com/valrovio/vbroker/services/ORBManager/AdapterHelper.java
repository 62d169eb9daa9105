/*
 * Converts between generic CORBA references and Adapter. narrow checks the type and wraps the
 * reference's delegate, and bind asks the ORB to locate an Adapter by repository id. read, write,
 * insert and extract carry Adapter references through CDR streams and Anys. The interface TypeCode
 * is built from the repository id on first use and then reused.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.ORB;

public abstract class
AdapterHelper
{
    public static Adapter
    narrow(
	org.omg.CORBA.Object _is0
    )
    {
	// A reference that is not already an Adapter is checked with a remote _is_a call before it is
	// wrapped.
	return narrow(_is0, false);
    }

    private static Adapter
	narrow(
	org.omg.CORBA.Object _is0,
	boolean is_trusted
	)
    {
	if (_is0 == null)
	    return null;
	if (_is0 instanceof Adapter)
	    return (Adapter) _is0;
	// bind and read pass true, so their results are wrapped without the _is_a round trip.
	if (!is_trusted && !_is0._is_a(id()))
	    return null;

	// Both the new _st_Adapter and the object its _this() returns get the argument's delegate, so
	// calls on the result reach the same remote object.
	_st_Adapter is0 = new _st_Adapter();
	((org.omg.CORBA.portable.ObjectImpl)is0)._set_delegate(
	    ((org.omg.CORBA.portable.ObjectImpl)_is0)._get_delegate());
	((org.omg.CORBA.portable.ObjectImpl)is0._this())._set_delegate(
	    ((org.omg.CORBA.portable.ObjectImpl)_is0)._get_delegate());

        return (Adapter)is0._this();
    }

    public static Adapter
    bind(
	org.omg.CORBA.ORB _in0
    )
    {
	return bind(_in0, null, null, null);
    }

    public static Adapter
    bind(
	org.omg.CORBA.ORB _in0,
	java.lang.String _in1
    )
    {
	return bind(_in0, _in1, null, null);
    }

    public static Adapter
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

    public static Adapter
    read(
	org.omg.CORBA.portable.InputStream is0
    )
    {
	return narrow(is0.read_Object(), true);
    }

    public static void
    write(
	org.omg.CORBA.portable.OutputStream os0,
	Adapter val
    )
    {
	os0.write_Object(val);
    }

    public static void
    insert(
	org.omg.CORBA.Any a,
	Adapter val
    )
    {
	org.omg.CORBA.portable.OutputStream os0 = a.create_output_stream();
	write(os0, val);
	// Writes the reference to a scratch stream, then loads it back into the Any together with the
	// Adapter TypeCode.
	a.read_value(os0.create_input_stream(), type());
    }

    public static Adapter
    extract(
	org.omg.CORBA.Any a
    )
    {
	// An Any holding any other TypeCode is rejected with BAD_TYPECODE.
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
	    _type = _orb().create_interface_tc(id(), "Adapter");
	return _type;
    }

    public static String
    id(
	)
    {
	return "IDL:valrovio.com/ORBManager/Adapter:1.0";
    }
}
