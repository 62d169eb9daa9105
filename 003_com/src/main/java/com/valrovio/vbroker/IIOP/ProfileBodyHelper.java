/*
 * Marshals a ProfileBody struct of IIOP version, host, port and object key to and from CDR
 * streams, and moves it in and out of an Any. read and write handle the four fields in the same
 * fixed order, and type() uses that order for its struct TypeCode. insert and extract are built on
 * read, write and type().
 */
package com.valrovio.vbroker.IIOP;

import com.valrovio.vbroker.GIOP.VersionHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSequenceHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**  
 * Helper helps to manipulate IOR profile bodies:
 * read from an InputStream, write to an OutputStream, insert into
 * and extract from an Any.
**/

public abstract class ProfileBodyHelper
{
  /**
   * Struct TypeCode built on the first call to type() and reused on every later call.
   */
  private static TypeCode _type;

  /**
   * The no-argument ORB.init() returns the singleton ORB, which is used here only as a TypeCode
   * factory.
   */
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ProfileBody read(InputStream _input)
  {
    ProfileBody result = new ProfileBody();
    result.iiop_version = VersionHelper.read(_input);
    result.host = _input.read_string();
    // read_ushort returns a Java short, so ports above 32767 come back as negative values.
    result.port = _input.read_ushort();
    result.object_key = OctetSequenceHelper.read(_input);
    return result;
  }

  public static void write(OutputStream _output, ProfileBody value)
  {
    VersionHelper.write(_output, value.iiop_version);
    _output.write_string(value.host);
    _output.write_ushort(value.port);
    OctetSequenceHelper.write(_output, value.object_key);
  }

  public static void insert(Any any, ProfileBody value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    // Reading the written bytes back with type() leaves the Any holding both the value and its
    // TypeCode.
    any.read_value(output.create_input_stream(), type());
  }

  public static ProfileBody extract(Any any)
  {
    if(!any.type().equal(type()))
      throw new BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if(_type == null)
    {
      StructMember[] members = new StructMember[4];
      members[0] = 
	new StructMember("iiop_version", VersionHelper.type(), null);
      members[1] = new StructMember("host", _orb().get_primitive_tc(TCKind.tk_string), null);
      members[2] = new StructMember("port", _orb().get_primitive_tc(TCKind.tk_ushort), null);
      members[3] = 
	new StructMember("object_key", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
      _type = _orb().create_struct_tc(id(), "ProfileBody", members);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IIOP/ProfileBody:1.0";
  }

}
