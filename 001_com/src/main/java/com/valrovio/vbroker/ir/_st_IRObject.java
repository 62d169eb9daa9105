/*
 * Client proxy that adds comment and file_name attributes on top of the standard IRObject stub.
 * Each accessor marshals a request named with the _get_ or _set_ prefix for that attribute,
 * writing the new value as a string for setters and reading a string from the reply for getters. A
 * TRANSIENT failure makes the accessor call itself again with the same arguments.
 */
package com.valrovio.vbroker.ir;

public class _st_IRObject
    extends org.omg.CORBA._st_IRObject
    implements IRObject
{
  private static String[] __ids = {
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0"};

  public String[] _ids() { return __ids; }

  /**
   * The setter expects a reply even though nothing is read from it, so _invoke still raises any
   * exception the server returns.
   */
  public void comment (String newValue) {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("_set_comment", true);
      $out.write_string(newValue);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return;
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { comment(newValue); }
  }
  public String comment () { 
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("_get_comment", true);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out, null);
      return $in.read_string();
    } 
    catch (org.omg.CORBA.TRANSIENT $ex) {
      return comment();
    }
  }
  public void file_name (String newValue) {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("_set_file_name", true);
      $out.write_string(newValue);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return;
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { file_name(newValue); }
  }
  public String file_name () { 
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("_get_file_name", true);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out, null);
      return $in.read_string();
    } 
    catch (org.omg.CORBA.TRANSIENT $ex) {
      return file_name();
    }
  }
}
