/*
 * Client stub for an exception definition in an interface repository. The type getter and the
 * members setter and getter each send one attribute request through the inherited _st_Contained
 * delegate, decode the reply, and repeat the call when TRANSIENT is raised.
 */
package org.omg.CORBA;

public class _st_ExceptionDef extends org.omg.CORBA._st_Contained implements org.omg.CORBA.ExceptionDef {
  public String[] _ids () { return __ids; }
  private static String[] __ids = {
    "IDL:omg.org/CORBA/ExceptionDef:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

  // IDL:omg.org/CORBA/ExceptionDef/type:1.0
  public org.omg.CORBA.TypeCode type () {
    try {
      // Read-only attribute: there is only the _get_ request.
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_type", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      TypeCode _result = _input.read_TypeCode ();
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return type ();
    }
  } // type

  /**
   * Replaces the whole member list; a later members() call reads it back from the server.
   */
  public void members (org.omg.CORBA.StructMember[] value) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_set_members", true);
      org.omg.CORBA.StructMemberSeqHelper.write (_output, value);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      members (value);
    }
  } // members

  public org.omg.CORBA.StructMember[] members () {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_members", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      StructMember[] _result = org.omg.CORBA.StructMemberSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return members ();
    }
  } // members

}
