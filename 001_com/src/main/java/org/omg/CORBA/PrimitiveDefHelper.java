/*
 * Turns generic CORBA object references into PrimitiveDef references and marshals them. narrow
 * returns obj as-is when it already implements PrimitiveDef. Otherwise, after an optional _is_a
 * check, it wraps obj in an _st_PrimitiveDef stub sharing obj's delegate. bind and read feed
 * narrow with the check skipped, write sends the reference with write_Object, and insert and
 * extract go through an Any's streams. type() caches the interface TypeCode after its first call.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class PrimitiveDefHelper
{
  private static TypeCode _type;
  public static PrimitiveDef narrow(Object obj)
  {
    return narrow(obj, false);
  }

  private static PrimitiveDef narrow(Object obj, boolean is_a)
  {
    if (obj == null)
      {
        return null;
      }
    else if (obj instanceof PrimitiveDef)
      {
        return (PrimitiveDef) obj;
      }
    else if (is_a == true || obj._is_a(id()))
      {
        // Sharing the delegate makes the stub address the same remote object as obj without a new
        // connection being set up here.
        _st_PrimitiveDef s = new _st_PrimitiveDef();
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
        return (PrimitiveDef) s._this();
      }
    else
      {
        return null;
      }
  }

  public static PrimitiveDef bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static PrimitiveDef bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  public static PrimitiveDef bind(ORB orb,
                                  String name,
                                  String host,
                                  BindOptions opt)
  {
    return narrow(orb.bind(id(), name, host, opt),
                  true);
  }

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static PrimitiveDef read(InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(OutputStream _out, PrimitiveDef _s)
  {
    _out.write_Object(_s);
  }

  public static void insert(Any any, PrimitiveDef _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static PrimitiveDef extract(Any any)
  {
    // Throws BAD_TYPECODE unless the Any holds exactly this interface TypeCode.
    if (!any.type().equal(type()))
      {
        throw new BAD_TYPECODE();
      }
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if (_type == null)
      {
        _type = _orb().create_interface_tc(id(), "PrimitiveDef");
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/PrimitiveDef:1.0";
  }

}
