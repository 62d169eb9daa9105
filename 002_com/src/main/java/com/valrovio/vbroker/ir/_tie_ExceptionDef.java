/*
 * Lets any ExceptionDefOperations object act as an ExceptionDef servant without extending the
 * skeleton. Each method passes its arguments unchanged to the delegate and returns the delegate's
 * result. Exceptions the delegate throws propagate to the caller. A constructor sets the delegate
 * before any operation runs, and that same object handles every call on this tie.
 */
package com.valrovio.vbroker.ir;

/**
 * Tie servant for an exception definition, which is both contained and a container: every call is forwarded to the ExceptionDefOperations delegate, and nothing is kept here.
 */
public class _tie_ExceptionDef extends _ExceptionDefImplBase {

  /**
   * Assigned only in the constructors, so nothing outside this class can swap it after
   * construction.
   */
  private ExceptionDefOperations _delegate;

  /**
   * id becomes the skeleton's object name. del must be non-null, because every operation
   * dereferences it.
   */
  public _tie_ExceptionDef(ExceptionDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  /**
   * Calls the skeleton's no-argument constructor and still requires a non-null del.
   */
  public _tie_ExceptionDef(ExceptionDefOperations del) {
    super();
    _delegate = del;
  }

  /**
   * Returns the delegate reference itself, so state changed through it is seen by later calls on
   * the tie.
   */
  public ExceptionDefOperations _delegate() { return _delegate; }

  /**
   * comment and file_name live only in the delegate, so the tie holds no copy that could fall out
   * of step.
   */
  public void comment(String arg0) {
    _delegate.comment(arg0);
  }

  public String comment() {
    return _delegate.comment();
  }

  public void file_name(String arg0) {
    _delegate.file_name(arg0);
  }

  public String file_name() {
    return _delegate.file_name();
  }

  public org.omg.CORBA.DefinitionKind def_kind() {
    return _delegate.def_kind();
  }

  public void destroy() {
    _delegate.destroy();
  }

  /**
   * Visitor arguments are forwarded as the same reference, and the boolean results come back
   * unchanged.
   */
  public boolean isVisited(Visitor visitor) {
    return _delegate.isVisited(visitor);
  }

  public boolean isSoftVisited(Visitor visitor) {
    return _delegate.isSoftVisited(visitor);
  }

  public boolean canVisit(String def_kind, Visitor visitor) {
    return _delegate.canVisit(def_kind, visitor);
  }

  public boolean visit(Visitor visitor) {
    return _delegate.visit(visitor);
  }

  /**
   * Identity attributes such as id, name and version are read and written only through the
   * delegate.
   */
  public void id(java.lang.String arg0) {
    _delegate.id(arg0);
  }

  public java.lang.String id() {
    return _delegate.id();
  }

  public void name(java.lang.String arg0) {
    _delegate.name(arg0);
  }

  public java.lang.String name() {
    return _delegate.name();
  }

  public void version(java.lang.String arg0) {
    _delegate.version(arg0);
  }

  public java.lang.String version() {
    return _delegate.version();
  }

  public org.omg.CORBA.Container defined_in() {
    return _delegate.defined_in();
  }

  public java.lang.String absolute_name() {
    return _delegate.absolute_name();
  }

  public org.omg.CORBA.Repository containing_repository() {
    return _delegate.containing_repository();
  }

  public org.omg.CORBA.ContainedPackage.Description describe() {
    return _delegate.describe();
  }

  /**
   * The new container, name and version are forwarded together, so any checks on them run in the
   * delegate.
   */
  public void move(org.omg.CORBA.Container newContainer, java.lang.String newName, java.lang.String newVersion) {
    _delegate.move(newContainer, newName, newVersion);
  }

  /**
   * Each factory method returns the reference the delegate creates, and the tie makes no checks of
   * its own.
   */
  public org.omg.CORBA.EstructDef create_estruct(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.EstructDef base, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_estruct(id, name, version, base, members);
  }

  public org.omg.CORBA.EstructDef forward_declare_estruct(java.lang.String id, java.lang.String name, java.lang.String version) {
    return _delegate.forward_declare_estruct(id, name, version);
  }

  public org.omg.CORBA.InterfaceDef forward_declare_interface(java.lang.String id, java.lang.String name, java.lang.String version) {
    return _delegate.forward_declare_interface(id, name, version);
  }

  public org.omg.CORBA.Contained[] private_lookup(java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    return _delegate.private_lookup(search_name, levels_to_search, limit_type, exclude_inherited, max_returned_objs);
  }

  /**
   * Contained here is this package's type, unlike the org.omg.CORBA.Contained values that lookup
   * and contents return.
   */
  public void private_add_name(Contained obj) {
    _delegate.private_add_name(obj);
  }

  public void private_remove_name(Contained obj) {
    _delegate.private_remove_name(obj);
  }

  /**
   * The delegate does the walk, and its boolean is returned as is.
   */
  public boolean traverse(Visitor visitor) {
    return _delegate.traverse(visitor);
  }

  public org.omg.CORBA.Contained lookup(java.lang.String search_name) {
    return _delegate.lookup(search_name);
  }

  public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    return _delegate.contents(limit_type, exclude_inherited);
  }

  public org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    return _delegate.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
  }

  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    return _delegate.describe_contents(limit_type, exclude_inherited, max_returned_objs);
  }

  public org.omg.CORBA.ModuleDef create_module(java.lang.String id, java.lang.String name, java.lang.String version) {
    return _delegate.create_module(id, name, version);
  }

  public org.omg.CORBA.ConstantDef create_constant(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
    return _delegate.create_constant(id, name, version, type, value);
  }

  public org.omg.CORBA.StructDef create_struct(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_struct(id, name, version, members);
  }

  /**
   * The discriminator type is passed to the delegate in the same position it arrives in, under the
   * parameter name disc_type.
   */
  public org.omg.CORBA.UnionDef create_union(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType disc_type, org.omg.CORBA.UnionMember[] members) {
    return _delegate.create_union(id, name, version, disc_type, members);
  }

  public org.omg.CORBA.EnumDef create_enum(java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String[] members) {
    return _delegate.create_enum(id, name, version, members);
  }

  public org.omg.CORBA.AliasDef create_alias(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type) {
    return _delegate.create_alias(id, name, version, original_type);
  }

  public org.omg.CORBA.ExceptionDef create_exception(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_exception(id, name, version, members);
  }

  public org.omg.CORBA.InterfaceDef create_interface(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef[] base_interfaces) {
    return _delegate.create_interface(id, name, version, base_interfaces);
  }

  /**
   * The delegate produces the TypeCode on each call, and the tie stores none.
   */
  public org.omg.CORBA.TypeCode type() {
    return _delegate.type();
  }

  /**
   * The members array goes to and from the delegate without being copied by the tie.
   */
  public void members(org.omg.CORBA.StructMember[] arg0) {
    _delegate.members(arg0);
  }

  public org.omg.CORBA.StructMember[] members() {
    return _delegate.members();
  }

}
