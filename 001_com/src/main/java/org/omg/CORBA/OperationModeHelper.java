/*
 * Marshals the OperationMode enum as a CORBA long holding its value(), both on portable streams
 * and inside Any values, and builds its enum TypeCode on first use, caching it in a static field.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class OperationModeHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static OperationMode read(InputStream _in)
  {
    return OperationMode.from_int(_in.read_long());
  }

  public static void write(OutputStream _out, OperationMode _s)
  {
    _out.write_long(_s.value());
  }

  public static void insert(Any any, OperationMode _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static OperationMode extract(Any any)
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
        // In an enum TypeCode a label's position is its ordinal, so OP_NORMAL stands for 0 and
        // OP_ONEWAY for 1.
        String[] _s = new String[2];
        _s[0] = "OP_NORMAL";
        _s[1] = "OP_ONEWAY";
        _type = _orb().create_enum_tc(id(), "OperationMode", _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/OperationMode:1.0";
  }

}
