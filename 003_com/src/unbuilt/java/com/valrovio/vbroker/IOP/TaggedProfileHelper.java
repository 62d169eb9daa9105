/*
 * Marshals a TaggedProfile to and from CDR streams and an Any: an unsigned tag followed by opaque
 * profile data. read takes the tag and a signed length and gets the bytes through readOctets.
 * write emits the tag, the length and the raw octets, the same layout as the octet sequence
 * declared in type().
 */
package com.valrovio.vbroker.IOP;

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
 * Helper is used to manipulate tagged profiles:
 * read from an InputStream, write to an OutputStream, insert into
 * and extract from an Any.
**/

public abstract class TaggedProfileHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static TaggedProfile read(InputStream _input)
  {
    TaggedProfile result = new TaggedProfile();
    result.tag = _input.read_ulong();
    int _seqlen = _input.read_long();
    result.profile_data = readOctets(_input, _seqlen);
    return result;
  }

  private static byte[] readOctets(InputStream _input, int length)
  {
    if(length < 0)
      throw new MARSHAL();
    // The buffer begins at no more than 8192 bytes and doubles each time it fills, capped at
    // length, so memory is spent only as data is actually read. For example, length 10000 reads
    // 8192 bytes, grows to min(10000, 16384) = 10000 and reads the last 1808.
    byte[] data = new byte[Math.min(length, 8192)];
    int filled = 0;
    while(filled < length)
    {
      if(filled == data.length)
      {
        byte[] grown = new byte[(int)Math.min((long)length, 2L * data.length)];
        System.arraycopy(data, 0, grown, 0, filled);
        // Widening to long before doubling stops 2 * data.length from overflowing int, and the new
        // size never exceeds length.
        data = grown;
      }
      int chunk = data.length - filled;
      _input.read_octet_array(data, filled, chunk);
      // read_octet_array fills exactly chunk octets, so filled reaches length and the loop ends.
      filled += chunk;
    }
    return data;
  }

  public static void write(OutputStream _output, TaggedProfile value)
  {
    _output.write_ulong(value.tag);
    _output.write_long(value.profile_data.length);
    _output.write_octet_array(value.profile_data, 0, value.profile_data.length);
  }

  public static void insert(Any any, TaggedProfile value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static TaggedProfile extract(Any any)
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
      members[0] = 
	new StructMember("tag", _orb().get_primitive_tc(TCKind.tk_ulong), null);
      members[1] = new StructMember("profile_data", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
      _type = _orb().create_struct_tc(id(), "TaggedProfile", members);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/TaggedProfile:1.0";
  }

}
