/*
 * Converts generic CORBA object references into Repository references and marshals them. narrow
 * passes through objects that already implement Repository. It wraps other matching references in
 * an _st_Repository stub that shares their delegate, and returns null for null or non-matching
 * input. bind and read narrow without the _is_a check, and insert and extract route the reference
 * through an Any. type() creates the interface TypeCode lazily and caches it.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class RepositoryHelper
{
  private static TypeCode _type;
  public static Repository narrow(Object obj)
  {
    return narrow(obj, false);
  }

  private static Repository narrow(Object obj, boolean is_a)
  {
    if (obj == null)
      {
        return null;
      }
    else if (obj instanceof Repository)
      {
        return (Repository) obj;
      }
    else if (is_a == true || obj._is_a(id()))
      {
        _st_Repository s = new _st_Repository();
        // The delegate is set on both the stub and the object from its _this(), so either forwards
        // requests to obj's target.
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
        return (Repository) s._this();
      }
    else
      {
        return null;
      }
  }

  public static Repository bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static Repository bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  public static Repository bind(ORB orb,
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

  public static Repository read(InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(OutputStream _out, Repository _s)
  {
    _out.write_Object(_s);
  }

  public static void insert(Any any, Repository _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static Repository extract(Any any)
  {
    // Extraction needs the Any's TypeCode to equal type(), otherwise BAD_TYPECODE is thrown.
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
        _type = _orb().create_interface_tc(id(), "Repository");
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/Repository:1.0";
  }

}
