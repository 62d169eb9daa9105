/*
 * Marshals a TypeDescription as three strings (name, id, defined_in), a version spec and a
 * TypeCode, in that order, and moves it through an Any. read and write must keep the same field
 * order. The struct TypeCode built lazily in type() lists the five members in that order too, so a
 * new field must go at the same position in all three places.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class TypeDescriptionHelper
{
  private static TypeCode _type = null;

  public TypeDescriptionHelper()
  {
  }

  public static TypeDescription read (org.omg.CORBA.portable.InputStream _input)
  {
    TypeDescription r$ = new TypeDescription();
    r$.name = _input.read_string();
    r$.id = _input.read_string();
    r$.defined_in = _input.read_string();
    // The version is delegated to VersionSpecHelper, so its wire form is whatever that helper
    // reads and writes.
    r$.version = VersionSpecHelper.read(_input);
    r$.type = _input.read_TypeCode();
    return r$;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            TypeDescription _s$)
  {
    _output.write_string(_s$.name);
    _output.write_string(_s$.id);
    _output.write_string(_s$.defined_in);
    org.omg.CORBA.VersionSpecHelper.write(_output, _s$.version);
    _output.write_TypeCode(_s$.type);
  }

  public static void insert (Any any, TypeDescription value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static TypeDescription extract (Any any)
  {
    // An Any holding any other TypeCode raises BAD_TYPECODE instead of being misread.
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
      StructMember [] _members = new StructMember[5];
            _members[0] = new StructMember("name", ORB.init().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("id", ORB.init().get_primitive_tc(TCKind.tk_string), null);
            _members[2] = new StructMember("defined_in", ORB.init().get_primitive_tc(TCKind.tk_string), null);
            _members[3] = new StructMember("version", VersionSpecHelper.type(), null);
            _members[4] = new StructMember("type", ORB.init().get_primitive_tc(TCKind.tk_TypeCode), null);
      _type = ORB.init().create_struct_tc(id(), "TypeDescription", _members);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/TypeDescription:1.0";
  }
}
