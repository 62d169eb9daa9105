/*
 * Marshals String arrays as the RepositoryIdSeq sequence: a long count, then each string. insert
 * and extract use the same encoding via an Any. type() caches an alias TypeCode wrapping an
 * unbounded sequence of strings.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class RepositoryIdSeqHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static String[] read(InputStream _in)
  {
    String[] _s;
    // The stream's count sizes the array directly. For example, 3 followed by three strings gives
    // a three-element array, and 0 gives an empty one.
    _s = new String[_in.read_long()];
    for (int i = 0; i < _s.length; i++)
      {
        _s[i] = _in.read_string();
      }
    return _s;
  }

  public static void write(OutputStream _out, String[] _s)
  {
    // The length precedes the strings so read can allocate before reading elements; a null array
    // throws NullPointerException here.
    _out.write_long(_s.length);
    for (int i = 0; i < _s.length; i++)
      {
        _out.write_string(_s[i]);
      }
  }

  public static void insert(Any any, String[] _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static String[] extract(Any any)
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
        // Bound 0 means unbounded; the alias gives the sequence its own repository id and name.
        TypeCode _s = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_string));
        _type = _orb().create_alias_tc(id(),
                                       "RepositoryIdSeq",
                                       _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/RepositoryIdSeq:1.0";
  }

}
