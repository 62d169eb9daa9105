/*
 * Marshals the ParameterDescription struct on portable streams and through Any values. read and
 * write walk its four fields, name, type, type_def and mode, in one shared order. type_def is
 * delegated to IDLTypeHelper, and mode is sent as its integer value. type() builds the struct
 * TypeCode on first call and caches it in a static field; ParDescriptionSeqHelper and
 * OperationDescriptionHelper use it as an element TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ParameterDescriptionHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ParameterDescription read(InputStream _in)
  {
    ParameterDescription _s = new ParameterDescription();
    _s.name = _in.read_string();
    _s.type = _in.read_TypeCode();
    // type_def is an object reference read through IDLTypeHelper, not an inline value, so what
    // comes back depends on that helper's narrowing.
    _s.type_def = org.omg.CORBA.IDLTypeHelper.read(_in);
    _s.mode = org.omg.CORBA.ParameterMode.from_int(_in.read_long());
    return _s;
  }

  public static void write(OutputStream _out, ParameterDescription _s)
  {
    _out.write_string(_s.name);
    _out.write_TypeCode(_s.type);
    org.omg.CORBA.IDLTypeHelper.write(_out, _s.type_def);
    _out.write_long(_s.mode.value());
  }

  public static void insert(Any any, ParameterDescription _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static ParameterDescription extract(Any any)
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
        // Members are listed in the same order read and write use on the wire. type_def and mode
        // take their TypeCodes from IDLTypeHelper and ParameterModeHelper.
        StructMember[] _s = new StructMember[4];
        _s[0] = new StructMember("name",
                                 _orb().get_primitive_tc(TCKind.tk_string),
                                 null);
        _s[1] = new StructMember("type",
                                 _orb().get_primitive_tc(TCKind.tk_TypeCode),
                                 null);
        _s[2] = new StructMember("type_def",
                                 IDLTypeHelper.type(),
                                 null);
        _s[3] = new StructMember("mode",
                                 ParameterModeHelper.type(),
                                 null);
        _type = _orb().create_struct_tc(id(),
                                        "ParameterDescription",
                                        _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/ParameterDescription:1.0";
  }

}
