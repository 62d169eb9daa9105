/*
 * Marshals a ServiceContext array as a counted sequence: a long count, then each element through
 * ServiceContextHelper. In an Any it sits under an alias TypeCode named ServiceContextList. insert
 * writes the array and reads it back with type(), and extract requires that exact TypeCode before
 * reading.
 */
package com.valrovio.vbroker.IOP;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This helper manipulates sequences of IOP service contexts.
**/

public abstract class ServiceContextListHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ServiceContext[] read(InputStream _input)
  {
    int _seqlen = _input.read_long();
    // A negative count raises MARSHAL, and a count of zero returns an empty array.
    if(_seqlen < 0)
      throw new MARSHAL();
    ArrayList<ServiceContext> contexts = new ArrayList<ServiceContext>();
    for(int i=0; i<_seqlen; i++)
      contexts.add(ServiceContextHelper.read(_input));
    ServiceContext[] result = contexts.toArray(new ServiceContext [contexts.size()]);
    return result;
  }

  public static void write(OutputStream _output, ServiceContext[] value)
  {
    // The count comes from the array length, so value must not be null, and each element's id and
    // data follow in order. For example, two contexts write 2, then two id-and-data pairs.
    _output.write_long(value.length);
    for(int i=0; i<value.length; i++)
      ServiceContextHelper.write(_output, value[i]);
  }

  public static void insert(Any any, ServiceContext[] value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static ServiceContext[] extract(Any any)
  {
    if(!any.type().equal(type()))
      throw new BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if(_type == null)
    {
      TypeCode original_type;
      original_type = 
	_orb().create_sequence_tc(0, ServiceContextHelper.type());
      _type = 
	_orb().create_alias_tc(id(), "ServiceContextList", original_type);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/ServiceContextList:1.0";
  }

}
