/*
 * Turns generic CORBA object references into Visitor references, obtains them by binding through
 * the ORB, and moves them in and out of streams and Any values. Every path that yields a Visitor
 * funnels through narrow, and type() lazily builds and caches the interface TypeCode that insert
 * and extract rely on.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class VisitorHelper
{
    public static Visitor narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static Visitor narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        // Null stays null and a local Visitor is returned as is. A remote reference is rejected
        // unless the caller already vouches for its type or _is_a confirms the repository id.
        if (obj == null)
            return null;
        else if (obj instanceof Visitor)
            return (Visitor) obj;
        else if (!is_a && !obj._is_a(id()))
            return null;
        else
        {
            // Wraps the reference in a stub that shares its delegate, so calls on the returned
            // Visitor reach the same remote object.
            _st_Visitor stub = new _st_Visitor();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)
                                   ._get_delegate());

            ((org.omg.CORBA.portable.ObjectImpl) stub._this())
                ._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)
                                   ._get_delegate());

            return stub._this();
        }
    }

    public static Visitor bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    public static Visitor bind(ORB orb, String host)
    {
        return bind(orb, host, null, null);
    }

    public static Visitor bind(ORB orb, String host, String adapter_name,
                               BindOptions bind_options)
    {
        // The ORB was already asked for this repository id, so the remote _is_a check is skipped.
        return narrow(orb.bind(id(), host, adapter_name, bind_options), true);
    }

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static Visitor read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object(), true);
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                             Visitor data)
    {
        out.write_Object(data);
    }

    public static void insert(Any a, Visitor that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        // The reference is marshalled into a scratch stream and then read back into the Any
        // together with the Visitor TypeCode.
        a.read_value(out.create_input_stream(), type());
    }

    public static Visitor extract(Any a)
    {
        // An Any whose TypeCode differs from the Visitor TypeCode raises BAD_TYPECODE instead of
        // being read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static TypeCode type()
    {
        // Created on first use with the ORB from ORB.init and then cached in the static field.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "Visitor");
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/ir/Visitor:1.0";
    }

    private static TypeCode _type;
}
