/*
 * Marshals arrays of ObjectStatus as a length-prefixed sequence, delegating each element to
 * ObjectStatusHelper. It also wraps that sequence in an alias TypeCode, which insert and extract
 * use to tag and check Any values.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ObjectStatusListHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static ObjectStatus[] read( InputStream in )
  {
    // The count comes first on the wire; a negative count makes the array allocation throw
    // NegativeArraySizeException. For two entries the stream holds 2 followed by two struct
    // encodings.
    int len = (int) in.read_long();
    ObjectStatus result[] = new ObjectStatus[len];
    for ( int i = 0; i < len; i++ )
      result[i] = (ObjectStatus) ObjectStatusHelper.read( in );
    return result;
  }

  public static void write( OutputStream out, ObjectStatus[] s )
  {
    out.write_long( s.length );
    for( int i=0; i<s.length; i++)
      ObjectStatusHelper.write( out, (ObjectStatus) s[i] );
  }


  public static void insert( Any a, ObjectStatus[] s )
  {
    OutputStream out = a.create_output_stream();
    write( out, s );
    a.read_value( out.create_input_stream(), type() );

  }

  public static ObjectStatus[] extract( Any a )
  {
    if ( !a.type().equal(type()) )
      throw new BAD_TYPECODE();
    return read( a.create_input_stream() );

  }

  public static TypeCode type()
  {
    if ( _type == null )
    {
        // Only create the TypeCode the first time
        TypeCode _members = _orb().create_sequence_tc( 0, ObjectStatusHelper.type() );
        _type = _orb().create_alias_tc( id(), "ObjectStatusList", _members );
    }
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/Activation/ObjectStatusList:1.0";
  }
}
