/*
 * Marshals an IOR to and from CDR streams and an Any: a type id string, then a counted list of
 * tagged profiles. read and write keep the same order as the struct TypeCode from type().
 * TaggedProfileHelper handles each profile, and its TypeCode is also the element type of the
 * profiles sequence.
 */
package com.valrovio.vbroker.IOP;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This helper manipulates IORs:
 * read from an InputStream, write to an OutputStream, insert into
 * and extract from an Any.
**/

public abstract class IORHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static IOR read(InputStream _input)
  {
    IOR result = new IOR();
    result.type_id = _input.read_string();
    // The count is a signed long, and a negative one cannot be a sequence length, so it raises
    // MARSHAL before anything is allocated.
    int _seqlen = _input.read_long();
    if(_seqlen < 0)
      throw new MARSHAL();
    // The list grows only as profiles are actually read, and is not sized up front from the count
    // in the stream. For example, a count of 3 gives three TaggedProfileHelper.read calls and a
    // three-element array.
    ArrayList<TaggedProfile> profiles = new ArrayList<TaggedProfile>();
    for(int i=0; i<_seqlen; i++)
      profiles.add(TaggedProfileHelper.read(_input));
    result.profiles = profiles.toArray(new TaggedProfile [profiles.size()]);
    return result;
  }

  public static void write(OutputStream _output, IOR value)
  {
    _output.write_string(value.type_id);
    _output.write_long(value.profiles.length);
    for(int i=0; i<value.profiles.length; i++)
      TaggedProfileHelper.write(_output, value.profiles[i]);
  }

  public static void insert(Any any, IOR value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static IOR extract(Any any)
  {
    if(!any.type().equal(type()))
      throw new BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if(_type == null)
    {
      StructMember[] members = new StructMember[2];
      members[0] = new StructMember("type_id", _orb().get_primitive_tc(TCKind.tk_string), null);
      members[1] = 
	new StructMember("profiles", _orb().create_sequence_tc(0, TaggedProfileHelper.type()), null);
      _type = _orb().create_struct_tc(id(), "IOR", members);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/IOR:1.0";
  }

}
