/*
 * Client stub for an interface-repository struct definition that can extend a base struct. The
 * base and base_def getters and the members accessors each send one attribute request, using the
 * _get_ or _set_ prefix on the attribute name, and retry by calling themselves on TRANSIENT.
 * Typedef operations come from _st_TypedefDef.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_EstructDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.EstructDef {
  public String[] _ids () { return __ids; }
  /**
   * The ids list the interfaces this stub reports, most derived first.
   */
  private static String[] __ids = {
    "IDL:omg.org/CORBA/EstructDef:1.0", 
    "IDL:omg.org/CORBA/TypedefDef:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0"};

  public org.omg.CORBA.TypeCode base () {
    try {
      // The base attribute comes back as a TypeCode read directly from the stream, with no helper.
      OutputStream _output = _request ("_get_base", true);

      InputStream _input = _invoke (_output, null);

      TypeCode _result = _input.read_TypeCode ();
      return _result;
    } catch (TRANSIENT _exception) {
      return base ();
    }
  } // base

  /**
   * Setter: sends the new base definition and waits for an empty reply.
   */
  public void base_def (org.omg.CORBA.EstructDef value) {
    try {
      OutputStream _output = _request ("_set_base_def", true);
      org.omg.CORBA.EstructDefHelper.write (_output, value);
      
      _invoke (_output, null);

    } catch (TRANSIENT _exception) {
      base_def (value);
    }
  } // base_def

  public org.omg.CORBA.EstructDef base_def () {
    try {
      OutputStream _output = _request ("_get_base_def", true);

      InputStream _input = _invoke (_output, null);

      EstructDef _result = org.omg.CORBA.EstructDefHelper.read (_input);
      return _result;
    } catch (TRANSIENT _exception) {
      return base_def ();
    }
  } // base_def

  /**
   * The whole member list is replaced in one request; the sequence helper writes its length first.
   */
  public void members (org.omg.CORBA.StructMember[] value) {
    try {
      OutputStream _output = _request ("_set_members", true);
      org.omg.CORBA.StructMemberSeqHelper.write (_output, value);
      
      _invoke (_output, null);

    } catch (TRANSIENT _exception) {
      members (value);
    }
  } // members

  public org.omg.CORBA.StructMember[] members () {
    try {
      OutputStream _output = _request ("_get_members", true);

      InputStream _input = _invoke (_output, null);

      StructMember[] _result = org.omg.CORBA.StructMemberSeqHelper.read (_input);
      return _result;
    } catch (TRANSIENT _exception) {
      return members ();
    }
  } // members

}
