/*
 * Serves a string type definition through _StringDefImplBase, forwarding each call unchanged to a
 * StringDefOperations delegate set at construction.
 */
package com.valrovio.vbroker.ir;

public class _tie_StringDef extends _StringDefImplBase {

  /**
   * Only state this wrapper holds; a null value makes every call throw NullPointerException.
   */
  private StringDefOperations _delegate;

  public _tie_StringDef(StringDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  public _tie_StringDef(StringDefOperations del) {
    super();
    _delegate = del;
  }

  public StringDefOperations _delegate() { return _delegate; }

  /**
   * No check is made here on the bound; the delegate alone decides what values it accepts.
   */
  public void bound(int bound) {
    _delegate.bound(bound);
  }

  public int bound() {
    return _delegate.bound();
  }

  public void destroy() {
    _delegate.destroy();
  }

  public void comment(String comment) {
    _delegate.comment(comment);
  }

  public String comment() {
    return _delegate.comment();
  }

  public void file_name(String fileName) {
    _delegate.file_name(fileName);
  }

  public String file_name() {
    return _delegate.file_name();
  }

  public org.omg.CORBA.DefinitionKind def_kind() {
    return _delegate.def_kind();
  }

  public org.omg.CORBA.TypeCode type() {
    return _delegate.type();
  }

}
