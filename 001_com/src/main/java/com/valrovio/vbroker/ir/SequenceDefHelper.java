/*
 * Static helper for SequenceDef object references: it marshals them into and out of an Any or a
 * CDR stream, supplies their repository id and interface TypeCode, and converts generic CORBA
 * objects through the private narrow. Read and the bind overloads call narrow with isA true, so
 * only the public narrow asks the remote object whether it supports the id.
 */
package com.valrovio.vbroker.ir;

public abstract class SequenceDefHelper
{
    /**
     * Built lazily by type() on first use and then reused for every insert and extract.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any _any, SequenceDef _value)
        {
        // Writing to a scratch stream first lets read_value load the reference into the Any along
        // with the interface TypeCode.
        org.omg.CORBA.portable.OutputStream os = _any.create_output_stream();
        write(os, _value);
        _any.read_value(os.create_input_stream(), type());
        }

    public static SequenceDef extract(org.omg.CORBA.Any _any)
        {
        if (!_any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
        return read(_any.create_input_stream());
        }

    public static String id()
        {
        return "IDL:valrovio.com/ir/SequenceDef:1.0";
        }

    public static org.omg.CORBA.TypeCode type()
        {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "SequenceDef");
        }
        return _type;
        }

    public static SequenceDef read(org.omg.CORBA.portable.InputStream is)
        {
        return narrow(is.read_Object(), true);
        }

    public static void write(org.omg.CORBA.portable.OutputStream os, SequenceDef val)
        {
        os.write_Object(val);
        }

    private static org.omg.CORBA.ORB _orb()
        {
        return org.omg.CORBA.ORB.init();
        }

    public static SequenceDef bind(org.omg.CORBA.ORB orb)
        {
        return bind(orb, null, null, null);
        }

    public static SequenceDef bind(org.omg.CORBA.ORB orb, String name)
        {
        return bind(orb, name, null, null);
        }

    public static SequenceDef bind(org.omg.CORBA.ORB orb, String name, String host, org.omg.CORBA.BindOptions bo)
        {
        return narrow(orb.bind(id(), name, host, bo),true);
        }

    public static SequenceDef narrow(org.omg.CORBA.Object obj)
        {
        return narrow(obj,false);
        }

    private static SequenceDef narrow(org.omg.CORBA.Object obj, boolean isA)
        {
        if (obj == null) {
            return null;
        }
        if (obj instanceof SequenceDef) {
            return (SequenceDef) obj;
        }
        // On the public path a reference that fails _is_a yields null rather than an exception.
        if (!isA &&
        !obj._is_a(id())) {
            return null;
        }

        // A fresh stub takes over the remote object's delegate, so calls on it reach the same
        // target without a new lookup.
        _st_SequenceDef stub = new com.valrovio.vbroker.ir._st_SequenceDef();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        ((org.omg.CORBA.portable.ObjectImpl)(((org.omg.CORBA._st_IRObject)stub)._this()))._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return (SequenceDef)(((org.omg.CORBA._st_IRObject)stub)._this());
    }
}
