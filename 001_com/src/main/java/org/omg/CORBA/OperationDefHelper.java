/*
 * Converts generic CORBA object references to the OperationDef interface and marshals them. narrow
 * and bind yield typed references, possibly wrapped in an _st_OperationDef stub. read and write
 * carry them as object references on portable streams, and insert and extract pass through these
 * via a stream taken from the Any. type() builds the interface TypeCode once and keeps it in a
 * static field.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class OperationDefHelper
{
  private static TypeCode _type;
  public static OperationDef narrow(Object obj)
  {
    return narrow(obj, false);
  }

  /**
   * When is_a is true, the _is_a check, which may ask the remote object, is skipped; read and bind
   * pass true. A reference that fails the check gives null, not an exception.
   */
  private static OperationDef narrow(Object obj, boolean is_a)
  {
    if (obj == null)
      {
        return null;
      }
    else if (obj instanceof OperationDef)
      {
        return (OperationDef) obj;
      }
    else if (is_a == true || obj._is_a(id()))
      {
        // The new stub and the object from its _this() are both given obj's delegate, so calls on
        // the result reach the same target as obj.
        _st_OperationDef s = new _st_OperationDef();
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
        return (OperationDef) s._this();
      }
    else
      {
        return null;
      }
  }

  public static OperationDef bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static OperationDef bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  public static OperationDef bind(ORB orb,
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

  public static OperationDef read(InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(OutputStream _out, OperationDef _s)
  {
    _out.write_Object(_s);
  }

  public static void insert(Any any, OperationDef _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static OperationDef extract(Any any)
  {
    // The Any's TypeCode must equal type(), or BAD_TYPECODE is thrown before anything is read.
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
        _type = _orb().create_interface_tc(id(), "OperationDef");
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/OperationDef:1.0";
  }

}
