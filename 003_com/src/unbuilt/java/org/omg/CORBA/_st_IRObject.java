/*
 * Root client stub for interface-repository objects, built on ObjectImpl. destroy, def_kind and
 * the comment and file_name attribute pairs each send one request through the delegate set on the
 * stub, decode any reply, and call themselves again when TRANSIENT is raised. The other repository
 * stubs extend this class, directly or indirectly, and inherit these calls.
 */
package org.omg.CORBA;

public class _st_IRObject extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CORBA.IRObject {
  public String[] _ids () { return __ids; }
  /**
   * A single id, since this is the root interface.
   */
  private static String[] __ids = {
    "IDL:omg.org/CORBA/IRObject:1.0"};

  // IDL:omg.org/CORBA/IRObject/destroy:1.0
  public void 
	destroy()
 {
    try {
      // The reply has no body; the request only asks the server to destroy the object.
      org.omg.CORBA.portable.OutputStream _output = _request ("destroy", true);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      destroy();
    }
  } // destroy


  // IDL:omg.org/CORBA/IRObject/def_kind:1.0
  public DefinitionKind def_kind () {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_def_kind", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      // The kind arrives as a long and from_int maps it back to the DefinitionKind enum constant.
      DefinitionKind _result = DefinitionKind.from_int (_input.read_long ());
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return def_kind ();
    }
  } // def_kind

  // IDL:omg.org/CORBA/IRObject/comment:1.0
  // Client side 'comment' attribute methods.
  public void comment (java.lang.String new_comment) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_set_comment", true);
      // Setter and getter share the attribute name but use the _set_ and _get_ operation prefixes.
      _output.write_string (new_comment);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      comment (new_comment);
    }
  } // comment

  public java.lang.String comment () {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_comment", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      String _result = _input.read_string ();
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return comment ();
    }
  } // comment

  // IDL:omg.org/CORBA/IRObject/file_name:1.0
  // Client side 'file_name' attribute methods.
  public void file_name (java.lang.String new_file_name) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_set_file_name", true);
      _output.write_string (new_file_name);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      file_name (new_file_name);
    }
  } // file_name

  public java.lang.String file_name () {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_file_name", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      String _result = _input.read_string ();
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return file_name ();
    }
  } // file_name

}
