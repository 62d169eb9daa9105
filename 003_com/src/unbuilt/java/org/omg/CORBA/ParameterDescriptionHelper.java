/*
 * Marshals a ParameterDescription field by field in a fixed order: name, TypeCode, IDLType
 * reference, then the mode as a long. It also copies the struct in and out of an Any. read must
 * consume fields in exactly the order write emits them, since the stream carries no field names.
 * The lazily built struct TypeCode lists the same four members in that order.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class ParameterDescriptionHelper
{
  private static TypeCode _type = null;

  public ParameterDescriptionHelper()
  {
  }

  public static ParameterDescription read (org.omg.CORBA.portable.InputStream _input)
  {
    ParameterDescription r$ = new ParameterDescription();
    r$.name = _input.read_string();
    r$.type = _input.read_TypeCode();
    r$.type_def = org.omg.CORBA.IDLTypeHelper.read(_input);
    // The mode is decoded through ParameterMode.from_int, so a code outside 0 to 2 raises
    // BAD_PARAM partway through the read.
    r$.mode = org.omg.CORBA.ParameterMode.from_int(_input.read_long());
    return r$;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            ParameterDescription _s$)
  {
    _output.write_string(_s$.name);
    _output.write_TypeCode(_s$.type);
    org.omg.CORBA.IDLTypeHelper.write(_output, _s$.type_def);
    _output.write_long(_s$.mode.value());
  }

  public static void insert (Any any, ParameterDescription value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static ParameterDescription extract (Any any)
  {
    if (!any.type().equal(type()))
    {
      throw new BAD_TYPECODE();
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type ()
  {
    // Built on the first call and reused afterwards; building it also triggers the IDLTypeHelper
    // and ParameterModeHelper TypeCodes used for two of the members.
    if (_type == null)
    {
      StructMember [] _members = new StructMember[4];
            _members[0] = new StructMember("name", ORB.init().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("type", ORB.init().get_primitive_tc(TCKind.tk_TypeCode), null);
            _members[2] = new StructMember("type_def", IDLTypeHelper.type(), null);
            _members[3] = new StructMember("mode", ParameterModeHelper.type(), null);
      _type = ORB.init().create_struct_tc(id(), "ParameterDescription", _members);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/ParameterDescription:1.0";
  }
}
