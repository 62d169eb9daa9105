/*
 * Serves a primitive type definition through _PrimitiveDefImplBase by forwarding each call to a
 * PrimitiveDefOperations delegate fixed at construction. It holds no state besides the delegate
 * reference, so results and exceptions come straight from the delegate, and a null delegate makes
 * every call throw NullPointerException.
 */
package com.valrovio.vbroker.ir;

public class _tie_PrimitiveDef extends _PrimitiveDefImplBase {

  private PrimitiveDefOperations _delegate;

  public _tie_PrimitiveDef(PrimitiveDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  public _tie_PrimitiveDef(PrimitiveDefOperations del) {
    super();
    _delegate = del;
  }

  public PrimitiveDefOperations _delegate() { return _delegate; }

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

  public org.omg.CORBA.PrimitiveKind kind() {
    return _delegate.kind();
  }

}
