/*
 * Marshals a bare TaggedComponent array as a counted sequence: a long count, then each element
 * through TaggedComponentHelper. Its TypeCode is an alias named MultipleComponentProfile over an
 * unbounded sequence of the TaggedComponent struct. insert and extract pair that TypeCode with
 * read and write.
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
 * This helper manipulates sequences of IOP tagged components.
**/

public abstract class MultipleComponentProfileHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static TaggedComponent[] read(InputStream _input)
  {
    int _seqlen = _input.read_long();
    // A negative count raises MARSHAL, and a count of zero yields an empty array.
    if(_seqlen < 0)
      throw new MARSHAL();
    // Elements are collected in a list, so memory follows what is actually read and not the
    // declared count.
    ArrayList<TaggedComponent> components = new ArrayList<TaggedComponent>();
    for(int i=0; i<_seqlen; i++)
      components.add(TaggedComponentHelper.read(_input));
    TaggedComponent[] result = components.toArray(new TaggedComponent [components.size()]);
    return result;
  }

  public static void write(OutputStream _output, TaggedComponent[] value)
  {
    _output.write_long(value.length);
    for(int i=0; i<value.length; i++)
      TaggedComponentHelper.write(_output, value[i]);
  }

  public static void insert(Any any, TaggedComponent[] value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static TaggedComponent[] extract(Any any)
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
	_orb().create_sequence_tc(0, TaggedComponentHelper.type());
      // Because this TypeCode is an alias, extract's strict equal() check fails for an Any typed
      // with a plain sequence TypeCode.
      _type = 
	_orb().create_alias_tc(id(), "MultipleComponentProfile", original_type);
    } // end if
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/IOP/MultipleComponentProfile:1.0";
  }

}
