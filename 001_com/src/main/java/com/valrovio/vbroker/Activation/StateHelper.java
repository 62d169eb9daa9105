/*
 * Moves State values through CORBA streams as their int value and builds the enum TypeCode that
 * insert and extract use to tag Any values.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class StateHelper
{
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  public static State read( InputStream in )
  {
    // from_int throws BAD_PARAM when the stream carries an int outside the known states.
    return State.from_int(in.read_long() );
  }

  public static void write( OutputStream out, State s )
  {
    out.write_long( s.value() );
  }

  public static void insert( Any a, State s )
  {
    OutputStream out = a.create_output_stream();
    write( out, s );
    a.read_value( out.create_input_stream(), type() );

  }

  public static State extract( Any a )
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
        String _members[] = new String[3];

        _members[0] = "ACTIVE";
        _members[1] = "INACTIVE";
        _members[2] = "WAITING_FOR_ACTIVATION";
        _type = _orb().create_enum_tc( id(), "State", _members );
    }
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/Activation/State:1.0";
  }
}
