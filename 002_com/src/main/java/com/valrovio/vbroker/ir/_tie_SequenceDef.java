/*
 * Serves a sequence type definition through _SequenceDefImplBase by forwarding every call to a
 * SequenceDefOperations delegate fixed at construction; only the delegate reference is kept here.
 */
package com.valrovio.vbroker.ir;

public class _tie_SequenceDef extends _SequenceDefImplBase {

  private SequenceDefOperations _delegate;

  /**
   * Forwards id to the base constructor; the one-argument form uses the base default instead.
   */
  public _tie_SequenceDef(SequenceDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  public _tie_SequenceDef(SequenceDefOperations del) {
    super();
    _delegate = del;
  }

  public SequenceDefOperations _delegate() { return _delegate; }

  /**
   * The bound value is handed over unchecked; any range rule, such as how zero or a negative
   * number is treated, is left to the delegate.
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

  public org.omg.CORBA.TypeCode element_type() {
    return _delegate.element_type();
  }

  public void element_type_def(org.omg.CORBA.IDLType element_type_def) {
    _delegate.element_type_def(element_type_def);
  }

  public org.omg.CORBA.IDLType element_type_def() {
    return _delegate.element_type_def();
  }

}
