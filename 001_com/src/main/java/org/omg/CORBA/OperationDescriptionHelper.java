/*
 * Marshals the OperationDescription struct on CORBA portable streams and through Any values. read
 * and write cover its nine fields in one fixed order and hand the contexts, parameters and
 * exceptions sequences to their own helpers. insert and extract reuse that encoding through a
 * stream taken from the Any. type() assembles the matching struct TypeCode from other helpers'
 * TypeCodes on first call and caches it in a static field.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class OperationDescriptionHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static OperationDescription read(InputStream _in)
  {
    // Fields come off the stream in exactly the order write emits them: four strings, the result
    // TypeCode, the mode as a long, then the three sequences. A change to one of read, write or
    // type() must be mirrored in the other two.
    OperationDescription _s = new OperationDescription();
    _s.name = _in.read_string();
    _s.id = _in.read_string();
    _s.defined_in = _in.read_string();
    _s.version = _in.read_string();
    _s.result = _in.read_TypeCode();
    // The mode travels as its integer value and from_int maps it back to the OperationMode
    // instance.
    _s.mode = org.omg.CORBA.OperationMode.from_int(_in.read_long());
    _s.contexts = org.omg.CORBA.ContextIdSeqHelper.read(_in);
    _s.parameters = org.omg.CORBA.ParDescriptionSeqHelper.read(_in);
    _s.exceptions = org.omg.CORBA.ExcDescriptionSeqHelper.read(_in);
    return _s;
  }

  public static void write(OutputStream _out, OperationDescription _s)
  {
    _out.write_string(_s.name);
    _out.write_string(_s.id);
    _out.write_string(_s.defined_in);
    _out.write_string(_s.version);
    _out.write_TypeCode(_s.result);
    _out.write_long(_s.mode.value());
    org.omg.CORBA.ContextIdSeqHelper.write(_out, _s.contexts);
    org.omg.CORBA.ParDescriptionSeqHelper.write(_out, _s.parameters);
    org.omg.CORBA.ExcDescriptionSeqHelper.write(_out, _s.exceptions);
  }

  public static void insert(Any any, OperationDescription _s)
  {
    // Writing into a fresh stream and reading it back into the Any together with type() stores
    // both the encoded value and its TypeCode.
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static OperationDescription extract(Any any)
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
        // Member order must match the wire order of read and write, since this TypeCode describes
        // that same layout.
        StructMember[] _s = new StructMember[9];
        _s[0] = new StructMember("name",
                                 _orb().get_primitive_tc(TCKind.tk_string),
                                 null);
        _s[1] = new StructMember("id",
                                 _orb().get_primitive_tc(TCKind.tk_string),
                                 null);
        _s[2] = new StructMember("defined_in",
                                 _orb().get_primitive_tc(TCKind.tk_string),
                                 null);
        _s[3] = new StructMember("version",
                                 _orb().get_primitive_tc(TCKind.tk_string),
                                 null);
        _s[4] = new StructMember("result",
                                 _orb().get_primitive_tc(TCKind.tk_TypeCode),
                                 null);
        _s[5] = new StructMember("mode",
                                 OperationModeHelper.type(),
                                 null);
        // A bound of 0 makes each of these an unbounded sequence. Element TypeCodes come from
        // ParameterDescriptionHelper and ExceptionDescriptionHelper, whose type() calls build and
        // cache their own on first use.
        _s[6] = new StructMember("contexts",
                                 _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_string)),
                                 null);
        _s[7] = new StructMember("parameters",
                                 _orb().create_sequence_tc(0, ParameterDescriptionHelper.type()),
                                 null);
        _s[8] = new StructMember("exceptions",
                                 _orb().create_sequence_tc(0, ExceptionDescriptionHelper.type()),
                                 null);
        _type = _orb().create_struct_tc(id(),
                                        "OperationDescription",
                                        _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/OperationDescription:1.0";
  }

}
