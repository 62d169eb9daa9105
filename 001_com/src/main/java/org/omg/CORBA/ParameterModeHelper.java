/*
 * Marshals the ParameterMode enum as a CORBA long on portable streams and inside Any values, and
 * builds its three-label enum TypeCode once, caching it in a static field.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ParameterModeHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ParameterMode read(InputStream _in)
  {
    return ParameterMode.from_int(_in.read_long());
  }

  public static void write(OutputStream _out, ParameterMode _s)
  {
    _out.write_long(_s.value());
  }

  public static void insert(Any any, ParameterMode _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static ParameterMode extract(Any any)
  {
    // Only an Any whose TypeCode equals this enum's is accepted; any other throws BAD_TYPECODE.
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
        // Each label's position is its ordinal in the enum TypeCode: PARAM_IN is 0, PARAM_OUT is 1
        // and PARAM_INOUT is 2.
        String[] _s = new String[3];
        _s[0] = "PARAM_IN";
        _s[1] = "PARAM_OUT";
        _s[2] = "PARAM_INOUT";
        _type = _orb().create_enum_tc(id(), "ParameterMode", _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/ParameterMode:1.0";
  }

}
