/*
 * Converts a TaggedProfile between its CDR form and a CORBA Any. read and write handle the stream
 * form, insert and extract go through them, and type lazily builds the struct TypeCode that insert
 * attaches and extract checks against. On the wire a profile is an unsigned tag, then a signed
 * length, then that many octets.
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

import java.io.ByteArrayOutputStream;

public abstract class TaggedProfileHelper {
  private static ORB _orb() {
    return ORB.init();
  }

  public static TaggedProfile read(InputStream istream)  {
    TaggedProfile result = new TaggedProfile();
    result.tag = istream.read_ulong();
    int _tmp_profile_data;
    _tmp_profile_data = istream.read_long();
    result.profile_data = readOctets(istream, _tmp_profile_data);
    return result;
  }

  /**
   * Copies the bytes in chunks of at most 8192, so memory grows with the bytes actually read
   * rather than with the declared length; for a length of 20000 it reads 8192, 8192 and then 3616.
   * A length of zero makes a zero-size chunk, skips the loop and returns an empty array.
   */
  private static byte[] readOctets(InputStream istream, int length) {
    if (length < 0) {
      throw new MARSHAL("Negative sequence length");
    }
    byte[] chunk = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      istream.read_octet_array(chunk, 0, n);
      bytes.write(chunk, 0, n);
      remaining -= n;
    }
    return bytes.toByteArray();
  }

  public static void write(OutputStream ostream, TaggedProfile value)  {
    ostream.write_ulong(value.tag);
    ostream.write_long(value.profile_data.length);
    ostream.write_octet_array(value.profile_data, 0, value.profile_data.length);
  }

  public static void insert(Any any, TaggedProfile value)  {
    OutputStream ostream = any.create_output_stream();
    write(ostream, value);
    // Reading the just-written bytes back with type() sets both the Any's value and its TypeCode.
    any.read_value (ostream.create_input_stream(), type());
  }

  public static TaggedProfile extract(Any any)  {
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE();
    }
    return read(any.create_input_stream());
  }

  private static TypeCode _type;
  public static TypeCode type()  {
    if (_type == null) {
      StructMember  _members[]  = new StructMember[2];
      _members[0] = new StructMember("tag",
                                     _orb().get_primitive_tc(TCKind.tk_ulong), null);
      _members[1] = new StructMember("profile_data",
                                     _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)) , null);
      _type = _orb().create_struct_tc(id(), "TaggedProfile", _members);
    }
    return _type;
  }

  public static String id()  {
	String __id =  "IDL:valrovio.com/IOP/TaggedProfile" + ":1.0";
	return __id;
  }

}
