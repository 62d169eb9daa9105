/*
 * Marshals a StructMember as name, TypeCode and IDLType reference, in that order. It copies a
 * member through an Any and describes it with a lazily built three-member struct TypeCode.
 * StructMemberSeqHelper reads and writes every element through this helper, so any change in field
 * order here changes the sequence wire form too.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class StructMemberHelper
{
  private static TypeCode _type = null;

  public StructMemberHelper()
  {
  }

  public static StructMember read (org.omg.CORBA.portable.InputStream _input)
  {
    StructMember r$ = new StructMember();
    r$.name = _input.read_string();
    r$.type = _input.read_TypeCode();
    // Fields must be read in exactly the order write emits them, since the stream carries no field
    // names.
    r$.type_def = org.omg.CORBA.IDLTypeHelper.read(_input);
    return r$;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            StructMember _s$)
  {
    _output.write_string(_s$.name);
    _output.write_TypeCode(_s$.type);
    org.omg.CORBA.IDLTypeHelper.write(_output, _s$.type_def);
  }

  public static void insert (Any any, StructMember value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static StructMember extract (Any any)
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
      // The members describing the struct are themselves StructMember values built with a null
      // type_def; only their names and TypeCodes are supplied.
      StructMember [] _members = new StructMember[3];
            _members[0] = new StructMember("name", ORB.init().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("type", ORB.init().get_primitive_tc(TCKind.tk_TypeCode), null);
            _members[2] = new StructMember("type_def", IDLTypeHelper.type(), null);
      _type = ORB.init().create_struct_tc(id(), "StructMember", _members);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/StructMember:1.0";
  }
}
