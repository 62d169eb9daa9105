/*
 * Marshals a TaggedComponent to and from CDR streams and an Any: an unsigned tag plus a block of
 * component data. read takes the tag and a signed length, then fills the data through readOctets,
 * which grows its buffer step by step. write sends the same three items in the same order.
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
 * This helper manipulates IOP tagged components.
**/

public abstract class TaggedComponentHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static TaggedComponent read(InputStream _input)
  {
    TaggedComponent result = new TaggedComponent();
    result.tag = _input.read_ulong();
    int _seqlen = _input.read_long();
    result.component_data = readOctets(_input, _seqlen);
    return result;
  }

  private static byte[] readOctets(InputStream _input, int length)
  {
    if(length < 0)
      throw new MARSHAL();
    // The buffer starts at no more than 8192 bytes and doubles as bytes arrive, so it is never
    // sized to the full declared length before that data is read. For example, length 20000 fills
    // 8192, grows to 16384, then grows to min(20000, 32768) = 20000 and reads the last 3616. A
    // length of 0 returns an empty array without reading.
    byte[] data = new byte[Math.min(length, 8192)];
    int filled = 0;
    while(filled < length)
    {
      // Growth happens only when the buffer is full, and the long arithmetic keeps 2 * data.length
      // from overflowing int.
      if(filled == data.length)
      {
        byte[] grown = new byte[(int)Math.min((long)length, 2L * data.length)];
        System.arraycopy(data, 0, grown, 0, filled);
        data = grown;
      }
      int chunk = data.length - filled;
      _input.read_octet_array(data, filled, chunk);
      filled += chunk;
    }
    return data;
  }

  public static void write(OutputStream _output, TaggedComponent value)
  {
    _output.write_ulong(value.tag);
    // The length followed by raw octets is the same wire form as an octet sequence, which matches
    // what read expects.
    _output.write_long(value.component_data.length);
    _output.write_octet_array(value.component_data, 0, value.component_data.length);
  }

  public static void insert(Any any, TaggedComponent value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static TaggedComponent extract(Any any)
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
      members[1] = new StructMember("component_data", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
      _type = _orb().create_struct_tc(id(), "TaggedComponent", members);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/TaggedComponent:1.0";
  }

}
