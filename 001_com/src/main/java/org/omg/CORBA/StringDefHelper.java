/*
 * Converts generic CORBA object references to StringDef references and marshals them. narrow gives
 * back StringDef instances directly and wraps other matching references in an _st_StringDef stub
 * that shares their delegate. It returns null for null or non-matching input. bind and read call
 * narrow with the type check skipped, write uses write_Object, and insert and extract go through
 * an Any's streams. type() caches the interface TypeCode after first use.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class StringDefHelper
{
  private static TypeCode _type;
  public static StringDef narrow(Object obj)
  {
    return narrow(obj, false);
  }

  private static StringDef narrow(Object obj, boolean is_a)
  {
    if (obj == null)
      {
        return null;
      }
    else if (obj instanceof StringDef)
      {
        return (StringDef) obj;
      }
    else if (is_a == true || obj._is_a(id()))
      {
        // Both the stub and the object from its _this() receive obj's delegate, so requests reach
        // obj's target.
        _st_StringDef s = new _st_StringDef();
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
        return (StringDef) s._this();
      }
    else
      {
        return null;
      }
  }

  public static StringDef bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static StringDef bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  public static StringDef bind(ORB orb,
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

  public static StringDef read(InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(OutputStream _out, StringDef _s)
  {
    _out.write_Object(_s);
  }

  public static void insert(Any any, StringDef _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static StringDef extract(Any any)
  {
    if (!any.type().equal(type()))
      {
        throw new BAD_TYPECODE();
      }
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    // Built once from id() and the interface name, then reused by insert and extract.
    if (_type == null)
      {
        _type = _orb().create_interface_tc(id(), "StringDef");
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/StringDef:1.0";
  }

}
