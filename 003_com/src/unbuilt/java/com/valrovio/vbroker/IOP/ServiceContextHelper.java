/*
 * Marshals a ServiceContext to and from CDR streams and an Any: a numeric context id, then an
 * octet sequence of context data. read, write and the struct TypeCode from type() all list the two
 * fields in the same order, and insert and extract combine them.
 */
package com.valrovio.vbroker.IOP;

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
 * This helper is  used to manipulate IOP service contexts:
 * read from an InputStream, write to an OutputStream, insert into
 * and extract from an Any.
**/

public abstract class ServiceContextHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ServiceContext read(InputStream _input)
  {
    ServiceContext result = new ServiceContext();
    // read_ulong returns a Java int, so ids at or above 2^31 appear as negative numbers, and
    // write_ulong sends the same bits back.
    result.context_id = _input.read_ulong();
    // OctetSequenceHelper reads a long count followed by that many octets.
    result.context_data = OctetSequenceHelper.read(_input);
    return result;
  }

  public static void write(OutputStream _output, ServiceContext value)
  {
    _output.write_ulong(value.context_id);
    OctetSequenceHelper.write(_output, value.context_data);
  }

  public static void insert(Any any, ServiceContext value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static ServiceContext extract(Any any)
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
	new StructMember("context_id", _orb().get_primitive_tc(TCKind.tk_ulong), null);
      // Bound 0 in create_sequence_tc marks the octet sequence as unbounded.
      members[1] = 
	new StructMember("context_data", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
      _type = _orb().create_struct_tc(id(), "ServiceContext", members);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/ServiceContext:1.0";
  }

}
