/*
 * Marshals a ParameterMode as its integer code in a long and converts it through an Any. Its enum
 * TypeCode lists PARAM_IN, PARAM_OUT and PARAM_INOUT in the order that lines up with codes 0, 1
 * and 2.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class ParameterModeHelper
{
  private static TypeCode _type = null;

  public ParameterModeHelper()
  {
  }

  public static ParameterMode read (org.omg.CORBA.portable.InputStream _input)
  {
    // A received code such as 3 makes from_int raise BAD_PARAM.
    return ParameterMode.from_int(_input.read_long());
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output, ParameterMode _e)
  {
    _output.write_long(_e.value());
  }

  public static void insert (Any any, ParameterMode value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static ParameterMode extract (Any any)
  {
    // An Any carrying any TypeCode other than this enum raises BAD_TYPECODE.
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
      _type = ORB.init().create_enum_tc(id(), "ParameterMode", new String[]{"PARAM_IN", "PARAM_OUT", "PARAM_INOUT"});
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/ParameterMode:1.0";
  }
}
