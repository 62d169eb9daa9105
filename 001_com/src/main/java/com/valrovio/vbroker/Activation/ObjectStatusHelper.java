/*
 * Converts ObjectStatus records between Java objects and CORBA streams or Any values. read and
 * write handle the three fields in a fixed order. insert and extract go through read and write,
 * using the struct TypeCode that type() builds once. The state field is delegated to StateHelper,
 * so this helper also relies on that helper's wire form and TypeCode.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ObjectStatusHelper
{
  /**
   * Struct TypeCode cached by type(); it is null until the first call and reused afterwards.
   */
  private static TypeCode _type;

  private static ORB _orb()
  {
    return ORB.init();
  }

  /**
   * Fields are read in the order write emits them and type() lists them: id, state, then object
   * reference; changing one order without the others misreads the stream.
   */
  public static ObjectStatus read( InputStream in ) {
                                                           
        ObjectStatus result = new ObjectStatus();
        result.unique_id = in.read_long();
        result.activation_state = (State) StateHelper.read( in );
        result.objRef = in.read_Object();
        return result;
    }

  public static void write( OutputStream out, ObjectStatus s ) {
                                                                 
        out.write_long( s.unique_id );
        StateHelper.write( out, s.activation_state );
        out.write_Object( s.objRef );
    }

  public static void insert( Any a, ObjectStatus s )
  {
    OutputStream out = a.create_output_stream();
    write( out, s );
    // read_value leaves the Any holding the encoded struct tagged with type(), so extract's
    // TypeCode check will accept it.
    a.read_value( out.create_input_stream(), type() );

  }

  public static ObjectStatus extract( Any a )
  {
    // A mismatched TypeCode raises BAD_TYPECODE before any bytes are read.
    if ( !a.type().equal(type()) )
      throw new BAD_TYPECODE();
    return read( a.create_input_stream() );

  }

  public static TypeCode type()
  {
    if ( _type == null )
    {
        // Only create the TypeCode the first time
        StructMember _members[] = new StructMember[3];

        _members[0] = new StructMember( "unique_id", _orb().get_primitive_tc( TCKind.tk_long ), null );
        _members[1] = new StructMember( "activation_state", StateHelper.type(), null );
        _members[2] = new StructMember( "objRef", _orb().get_primitive_tc( TCKind.tk_objref ), null );
        _type = _orb().create_struct_tc( id(), "ObjectStatus", _members );
    }
    return _type;
  }

  public static String id()
  {
    return "IDL:valrovio.com/Activation/ObjectStatus:1.0";
  }
}
