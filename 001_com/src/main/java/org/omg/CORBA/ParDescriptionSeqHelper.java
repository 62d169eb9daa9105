/*
 * Marshals ParameterDescription arrays as a CORBA sequence: a long count, then each element
 * encoded by ParameterDescriptionHelper. insert and extract route the same encoding through an
 * Any. type() caches an alias TypeCode named ParDescriptionSeq that wraps an unbounded sequence of
 * the element TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ParDescriptionSeqHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ParameterDescription[] read(InputStream _in)
  {
    ParameterDescription[] _s;
    // The count from the stream sizes the array directly. A count of 2 reads two descriptions; a
    // count of 0 gives an empty array and the loop reads nothing.
    _s = new ParameterDescription[_in.read_long()];
    for (int i = 0; i < _s.length; i++)
      {
        _s[i] = org.omg.CORBA.ParameterDescriptionHelper.read(_in);
      }
    return _s;
  }

  public static void write(OutputStream _out, ParameterDescription[] _s)
  {
    // The length goes first so that read can size its array before any element arrives. A null
    // array throws NullPointerException here.
    _out.write_long(_s.length);
    for (int i = 0; i < _s.length; i++)
      {
        org.omg.CORBA.ParameterDescriptionHelper.write(_out, _s[i]);
      }
  }

  public static void insert(Any any, ParameterDescription[] _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static ParameterDescription[] extract(Any any)
  {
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
        TypeCode _s = _orb().create_sequence_tc(0, ParameterDescriptionHelper.type());
        _type = _orb().create_alias_tc(id(),
                                       "ParDescriptionSeq",
                                       _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/ParDescriptionSeq:1.0";
  }

}
