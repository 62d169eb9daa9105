/*
 * Converts generic CORBA object references into SequenceDef references and carries them on
 * portable streams and in Any values. narrow returns existing SequenceDef objects unchanged and
 * returns null for null or non-matching references. Otherwise it wraps the reference in an
 * _st_SequenceDef stub bound to the same delegate. bind and read trust the reference and skip
 * _is_a. type() creates the interface TypeCode on first use and stores it in a static field.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class SequenceDefHelper
{
  private static TypeCode _type;
  public static SequenceDef narrow(Object obj)
  {
    return narrow(obj, false);
  }

  private static SequenceDef narrow(Object obj, boolean is_a)
  {
    if (obj == null)
      {
        return null;
      }
    else if (obj instanceof SequenceDef)
      {
        return (SequenceDef) obj;
      }
    else if (is_a == true || obj._is_a(id()))
      {
        // The stub borrows obj's delegate, so the result talks to the same remote object as obj.
        _st_SequenceDef s = new _st_SequenceDef();
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
        return (SequenceDef) s._this();
      }
    else
      {
        return null;
      }
  }

  public static SequenceDef bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static SequenceDef bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  public static SequenceDef bind(ORB orb,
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

  public static SequenceDef read(InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(OutputStream _out, SequenceDef _s)
  {
    _out.write_Object(_s);
  }

  public static void insert(Any any, SequenceDef _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static SequenceDef extract(Any any)
  {
    // The Any's TypeCode must equal this interface TypeCode, or BAD_TYPECODE is thrown without
    // reading the stream.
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
        _type = _orb().create_interface_tc(id(), "SequenceDef");
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/SequenceDef:1.0";
  }

}
