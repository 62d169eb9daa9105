/*
 * Converts generic CORBA object references into ArrayDef references and moves them through Any
 * values and portable streams. narrow, bind and read all reach the private two-argument narrow,
 * which builds a _st_ArrayDef stub over a foreign reference. Any handling is tied to the interface
 * TypeCode that type() creates once and caches in _type.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class ArrayDefHelper
{

    private static TypeCode _type;

    public static ArrayDef narrow (org.omg.CORBA.Object obj) {
        return narrow(obj,false);
    }
    /**
     * Null maps to null, and a local ArrayDef is cast and returned. Otherwise, when is_a is false,
     * the object's _is_a(id()) answer decides between building a stub and returning null.
     */
    private static ArrayDef narrow (org.omg.CORBA.Object obj, boolean is_a) {
        if (obj == null)
          return null;
        if (obj instanceof com.valrovio.vbroker.ir.ArrayDef)
          return (com.valrovio.vbroker.ir.ArrayDef)obj;
        if ( ! is_a)
          if ( ! obj._is_a(id()))
            return null;
        // The source delegate is set on the stub and again on the object its _this() yields. The
        // returned reference shares obj's delegate.
        _st_ArrayDef stub = new _st_ArrayDef();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        ((ObjectImpl)(((org.omg.CORBA._st_IRObject) stub)._this())) ._set_delegate(( (ObjectImpl) obj)._get_delegate());
        return (com.valrovio.vbroker.ir.ArrayDef) (((org.omg.CORBA._st_IRObject) stub)._this());
    }

    public static ArrayDef bind ( ORB _orb) {
        return bind(_orb,null,null,null);
    }

    public static ArrayDef bind ( ORB _orb, String name) {
        return bind(_orb,name,null,null);
    }

    /**
     * The name, host and options may be null and are passed to ORB.bind unchanged. Narrowing uses
     * is_a true, because the object was bound by this id.
     */
    public static ArrayDef bind ( ORB _orb, String name, String host, BindOptions opts) {
        return com.valrovio.vbroker.ir.ArrayDefHelper.narrow(_orb.bind(id(),name,host,opts),true);
    }

    private static ORB _orb () {
        return ORB.init();
    }

    /**
     * After writing into the Any's stream, the data is reloaded under type(), so the Any reports
     * the ArrayDef interface TypeCode.
     */
    public static void insert (org.omg.CORBA.Any any, ArrayDef value) {
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        write(_out, value);
        any.read_value(_out.create_input_stream(), type());
    }

    public static ArrayDef extract (org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE();

        return read(any.create_input_stream());
    }

    public static TypeCode type () {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"ArrayDef");
        }
        return _type;
    }

    public static String id () {
        return "IDL:valrovio.com/ir/ArrayDef:1.0";
    }

    /**
     * Passing true skips the remote _is_a call for a reference taken from the stream.
     */
    public static ArrayDef read (org.omg.CORBA.portable.InputStream _in) {
        return narrow(_in.read_Object(),true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out,ArrayDef _in) {
        _out.write_Object(_in);
    }

}
