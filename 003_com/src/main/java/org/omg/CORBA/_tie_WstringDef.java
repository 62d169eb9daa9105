/*
 * Forwards each WstringDef method shown here, including the bound setter and getter, to a
 * WstringDefOperations object set at construction, returning its results unchanged.
 */
package org.omg.CORBA;

public class _tie_WstringDef extends _sk_WstringDef {
  /**
   * Assigned once in a constructor and never changed; a null value makes every forwarding call
   * throw NullPointerException.
   */
  private WstringDefOperations _delegate;
  
  public _tie_WstringDef (WstringDefOperations delegate, String objectName) {
    super(objectName);
    _delegate = delegate;
  }
  
  public _tie_WstringDef (WstringDefOperations delegate) {
    super();
    _delegate = delegate;
  }
  
  public WstringDefOperations _delegate() {
    return _delegate;
  }
  
  public void destroy() {
    _delegate.destroy();
  }
  
  public void bound (int _bound) {
    _delegate.bound(_bound);
  }
  
  public int bound() {
    return _delegate.bound();
  }
  
  public TypeCode type() {
    return _delegate.type();
  }
  
  public DefinitionKind def_kind() {
    return _delegate.def_kind();
  }
  
  public void comment (String _comment) {
    _delegate.comment(_comment);
  }
  
  public String comment() {
    return _delegate.comment();
  }
  
  public void file_name (String _file_name) {
    _delegate.file_name(_file_name);
  }
  
  public String file_name() {
    return _delegate.file_name();
  }
}
