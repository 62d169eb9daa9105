/*
 * Exposes an operation definition through _OperationDefImplBase by forwarding every call,
 * unchanged, to an OperationDefOperations object supplied at construction. The wrapper keeps no
 * state besides that reference, so all attribute values and visitor answers come from the
 * delegate. Return values and thrown exceptions reach the caller exactly as the delegate produced
 * them.
 */
package com.valrovio.vbroker.ir;

public class _tie_OperationDef extends _OperationDefImplBase {

  /**
   * Set once by a constructor and never reassigned in this class; if it is null, every forwarding
   * method fails with a NullPointerException on first use.
   */
  private OperationDefOperations _delegate;

  /**
   * Passes id to the base class constructor before storing the delegate, whereas the one-argument
   * form calls the no-argument base constructor.
   */
  public _tie_OperationDef(OperationDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  public _tie_OperationDef(OperationDefOperations del) {
    super();
    _delegate = del;
  }

  /**
   * Hands back the same delegate reference the constructor received, letting callers reach the
   * implementation without going through this wrapper.
   */
  public OperationDefOperations _delegate() { return _delegate; }

  public boolean isUsingWChar() {
    return _delegate.isUsingWChar();
  }

  public void destroy() {
    _delegate.destroy();
  }

  /**
   * No per-visitor record is kept here; whether v counts as visited is decided entirely by the
   * delegate.
   */
  public boolean isVisited(Visitor v) {
    return _delegate.isVisited(v);
  }

  public boolean isSoftVisited(Visitor v) {
    return _delegate.isSoftVisited(v);
  }

  public boolean canVisit(String repId, Visitor v) {
    return _delegate.canVisit(repId, v);
  }

  public boolean visit(Visitor v) {
    return _delegate.visit(v);
  }

  public org.omg.CORBA.ContainedPackage.Description describe() {
    return _delegate.describe();
  }

  public void move(org.omg.CORBA.Container _c, String _s0, String _s1) {
    _delegate.move(_c, _s0, _s1);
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

  public void id(String id) {
    _delegate.id(id);
  }

  public String id() {
    return _delegate.id();
  }

  public void name(String name) {
    _delegate.name(name);
  }

  public String name() {
    return _delegate.name();
  }

  public void version(String version) {
    _delegate.version(version);
  }

  public String version() {
    return _delegate.version();
  }

  public org.omg.CORBA.Container defined_in() {
    return _delegate.defined_in();
  }

  public String absolute_name() {
    return _delegate.absolute_name();
  }

  public org.omg.CORBA.Repository containing_repository() {
    return _delegate.containing_repository();
  }

  public org.omg.CORBA.TypeCode result() {
    return _delegate.result();
  }

  public void result_def(org.omg.CORBA.IDLType result_def) {
    _delegate.result_def(result_def);
  }

  public org.omg.CORBA.IDLType result_def() {
    return _delegate.result_def();
  }

  public void params(org.omg.CORBA.ParameterDescription[] params) {
    _delegate.params(params);
  }

  /**
   * The array reference from the delegate is returned as is; this class makes no copy of its own.
   */
  public org.omg.CORBA.ParameterDescription[] params() {
    return _delegate.params();
  }

  public void mode(org.omg.CORBA.OperationMode mode) {
    _delegate.mode(mode);
  }

  public org.omg.CORBA.OperationMode mode() {
    return _delegate.mode();
  }

  public void contexts(String[] contexts) {
    _delegate.contexts(contexts);
  }

  public String[] contexts() {
    return _delegate.contexts();
  }

  public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions) {
    _delegate.exceptions(exceptions);
  }

  public org.omg.CORBA.ExceptionDef[] exceptions() {
    return _delegate.exceptions();
  }

}
