/*
 * Marshals the ConnectionInfo struct to and from CORBA streams and Any values, always as a string
 * hostname followed by a long port. write() and read() fix that field order, insert() and
 * extract() go through them, and type() builds the matching struct TypeCode once from the
 * singleton ORB.
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** 
 * Helper for the ConnectionInfo struct, which conveys info about the binding 
 */
public abstract class ConnectionInfoHelper 
{

  /**
   * Cached struct TypeCode, null until the first type() call builds it.
   */
  private static TypeCode     _type;

  private static ORB  _orb() 
  {
    return ORB.init ();
  }

  public static com.valrovio.vbroker.interceptor.ConnectionInfo read(InputStream istream)
  {
    com.valrovio.vbroker.interceptor.ConnectionInfo _struct = new com.valrovio.vbroker.interceptor.ConnectionInfo();

    // Fields are read in the same order write() emits them; swapping either one breaks round
    // trips.
    _struct.hostname = istream.read_string();

    _struct.port = istream.read_long();

    return _struct;
  }

  public static void write(OutputStream ostream, com.valrovio.vbroker.interceptor.ConnectionInfo _struct)
  {
    ostream.write_string(_struct.hostname);

    ostream.write_long(_struct.port);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.vbroker.interceptor.ConnectionInfo _struct)
  {
    OutputStream ostream = any.create_output_stream ();

    ConnectionInfoHelper.write (ostream, _struct);

    // The Any takes its value by reading back the just-written bytes under this struct's TypeCode.
    any.read_value (ostream.create_input_stream (), 
                    ConnectionInfoHelper.type ());
  }

  public static com.valrovio.vbroker.interceptor.ConnectionInfo extract(org.omg.CORBA.Any any)
  {
    // The type codes must match exactly, or nothing is read.
    if (!any.type().equal(ConnectionInfoHelper.type()))
      throw new BAD_TYPECODE();

    return ConnectionInfoHelper.read(any.create_input_stream());
  }

  public static TypeCode type () 
  {
    if (_type == null) 
    {
      StructMember[] _members = new StructMember[2];

      _members[0] = new StructMember("hostname", _orb().get_primitive_tc(TCKind.tk_string), null);
      _members[1] = new StructMember("port", _orb().get_primitive_tc(TCKind.tk_long), null);
      _type = _orb().create_struct_tc(ConnectionInfoHelper.id(), "ConnectionInfo", _members);
    }
    return _type;
  }

  /**
   * Repository id 
   */
  public static String id()
  {
    return "IDL:valrovio.com/interceptor/ConnectionInfo:1.0";
  }
}
