/*
 * Converts generic object references to PrimitiveDef, marshals them as object references, and
 * moves them through an Any under a lazily cached interface TypeCode. read and extract both end in
 * narrow.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class PrimitiveDefHelper
{
  private static TypeCode _type = null;

  public PrimitiveDefHelper()
  {
  }

  public static PrimitiveDef narrow (org.omg.CORBA.Object _o)
  {
    return narrow (_o, false);
  }

  private static PrimitiveDef narrow (org.omg.CORBA.Object _o, boolean is_a)
  {
    if (_o == null) return null;
    if (_o instanceof PrimitiveDef)
      return (PrimitiveDef) _o;
    // A reference that is already a PrimitiveDef is returned as is. Otherwise, unless is_a is set,
    // _is_a asks the object whether it supports this id. On success a new _st_PrimitiveDef is made
    // that shares the original's delegate.
    if (is_a || _o._is_a(id()))
    {
      PrimitiveDef result = new _st_PrimitiveDef();
      ((ObjectImpl) result)._set_delegate(((ObjectImpl) _o)._get_delegate());
      return result;
    }
    // A reference that does not support the id yields null rather than an exception.
    return null;
  }

  public static PrimitiveDef read (org.omg.CORBA.portable.InputStream _input)
  {
    // Passing true wraps the reference read from the stream without an _is_a query.
    return narrow (_input.read_Object (), true);
  }

  public static void write(org.omg.CORBA.portable.OutputStream _output, PrimitiveDef value)
  {
    _output.write_Object (value);
  }

  public static void insert (Any any, PrimitiveDef value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static PrimitiveDef extract (Any any)
  {
    if (!any.type().equal(type()))
    {
      throw new BAD_TYPECODE();
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type ()
  {
    if (_type == null)
    {
      _type = ORB.init().create_interface_tc(id(), "PrimitiveDef");
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/PrimitiveDef:1.0";
  }
}
