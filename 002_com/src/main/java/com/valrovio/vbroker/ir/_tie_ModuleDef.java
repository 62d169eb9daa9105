/*
 * Gives a module definition a working servant by routing each _ModuleDefImplBase call to a
 * ModuleDefOperations object. Each public method calls the same-named delegate method with the
 * same arguments and returns its result unchanged, and delegate exceptions propagate because none
 * are caught. The comment, file_name, id, name and version setter and getter pairs read and write
 * the delegate's state, so ties that share a delegate share those values. Unlike the interface
 * tie, no type, base-interface, attribute or operation calls exist here.
 */
package com.valrovio.vbroker.ir;

/**
 * Tie servant for a module definition: every container and contained call is forwarded to the ModuleDefOperations delegate, and nothing is kept here.
 */
public class _tie_ModuleDef extends _ModuleDefImplBase {

  /**
   * Assigned only by the constructors and never replaced; it is not checked for null, so a null
   * value fails on the first forwarded call.
   */
  private ModuleDefOperations _delegate;

  /**
   * Passes id to the base-class constructor and binds the delegate; the id is not kept in this
   * class.
   */
  public _tie_ModuleDef(ModuleDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  /**
   * Uses the base class's no-argument constructor, then binds the delegate.
   */
  public _tie_ModuleDef(ModuleDefOperations del) {
    super();
    _delegate = del;
  }

  /**
   * Exposes the bound delegate, the same object given to the constructor.
   */
  public ModuleDefOperations _delegate() { return _delegate; }

  public org.omg.CORBA.EstructDef create_estruct(String new_id, String new_name, String new_version, org.omg.CORBA.EstructDef base, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_estruct(new_id, new_name, new_version, base, members);
  }

  public org.omg.CORBA.EstructDef forward_declare_estruct(String new_id, String new_name, String new_version) {
    return _delegate.forward_declare_estruct(new_id, new_name, new_version);
  }

  public org.omg.CORBA.InterfaceDef forward_declare_interface(String new_id, String new_name, String new_version) {
    return _delegate.forward_declare_interface(new_id, new_name, new_version);
  }

  /**
   * Like lookup_name with an extra max_returns argument; the limit is applied, if at all, by the
   * delegate.
   */
  public org.omg.CORBA.Contained[] private_lookup(java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returns) {
    return _delegate.private_lookup(search_name, levels_to_search, limit_type, exclude_inherited, max_returns);
  }

  /**
   * No name table is kept here, so the delegate alone must keep these additions and removals in
   * step with lookup.
   */
  public void private_add_name(Contained con) {
    _delegate.private_add_name(con);
  }

  public void private_remove_name(Contained con) {
    _delegate.private_remove_name(con);
  }

  public void comment(String commentStr) {
    _delegate.comment(commentStr);
  }

  public java.lang.String comment() {
    return _delegate.comment();
  }

  public void file_name(String fileNameStr) {
    _delegate.file_name(fileNameStr);
  }

  public java.lang.String file_name() {
    return _delegate.file_name();
  }

  public org.omg.CORBA.DefinitionKind def_kind() {
    return _delegate.def_kind();
  }

  /**
   * The delegate stays bound after destroy; later calls still reach it.
   */
  public void destroy() {
    _delegate.destroy();
  }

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

  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returns) {
    return _delegate.describe_contents(limit_type, exclude_inherited, max_returns);
  }

  public org.omg.CORBA.ModuleDef create_module(String id, String name, String version) {
    return _delegate.create_module(id, name, version);
  }

  public org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
    return _delegate.create_constant(id, name, version, type, value);
  }

  public org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_struct(id, name, version, members);
  }

  public org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members) {
    return _delegate.create_union(id, name, version, discriminator_type, members);
  }

  public org.omg.CORBA.EnumDef create_enum(String id, String name, String version, java.lang.String[] members) {
    return _delegate.create_enum(id, name, version, members);
  }

  public org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType original_type) {
    return _delegate.create_alias(id, name, version, original_type);
  }

  public org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_exception(id, name, version, members);
  }

  public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces) {
    return _delegate.create_interface(id, name, version, base_interfaces);
  }

  /**
   * The visitor is passed on unchanged, so visit state recorded by the delegate is what these four
   * methods read back.
   */
  public boolean isVisited(Visitor visitor) {
    return _delegate.isVisited(visitor);
  }

  public boolean isSoftVisited(Visitor visitor) {
    return _delegate.isSoftVisited(visitor);
  }

  public boolean canVisit(java.lang.String string, Visitor visitor) {
    return _delegate.canVisit(string, visitor);
  }

  public boolean visit(Visitor visitor) {
    return _delegate.visit(visitor);
  }

  /**
   * id() returns the delegate's value, not the id given to the constructor.
   */
  public void id(String repoId) {
    _delegate.id(repoId);
  }

  public java.lang.String id() {
    return _delegate.id();
  }

  public void name(String s) {
    _delegate.name(s);
  }

  public java.lang.String name() {
    return _delegate.name();
  }

  public void version(String s) {
    _delegate.version(s);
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
   * Arguments reach the delegate in the same order; any checks on the target container happen
   * there.
   */
  public void move(org.omg.CORBA.Container new_container, String new_name, String new_version) {
    _delegate.move(new_container, new_name, new_version);
  }

}
