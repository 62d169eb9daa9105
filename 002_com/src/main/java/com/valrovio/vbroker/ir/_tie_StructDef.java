/*
 * Serves a struct definition through _StructDefImplBase by forwarding each call unchanged to a
 * StructDefOperations delegate chosen at construction. Besides struct attributes such as members
 * and type, it passes on the naming, container, lookup, visitor and factory calls, so a struct can
 * hold nested definitions and be walked by a Visitor. All of that state lives behind the delegate
 * rather than here. The wrapper adds no checks, locking or ordering of its own, so any required
 * call order is whatever the delegate enforces.
 */
package com.valrovio.vbroker.ir;

public class _tie_StructDef extends _StructDefImplBase {

  /**
   * Fixed by whichever constructor ran and never reassigned in this class; with a null value every
   * method throws NullPointerException.
   */
  private StructDefOperations _delegate;

  /**
   * Passes id up to the base class first; the one-argument form calls the base no-argument
   * constructor instead.
   */
  public _tie_StructDef(StructDefOperations del, String id) {
    super(id);
    _delegate = del;
  }

  public _tie_StructDef(StructDefOperations del) {
    super();
    _delegate = del;
  }

  /**
   * Returns the very object given to the constructor, which lets callers bypass this wrapper.
   */
  public StructDefOperations _delegate() { return _delegate; }

  public void destroy() {
    _delegate.destroy();
  }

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

  /**
   * The factory methods return whatever definition object the delegate builds; this class neither
   * records nor validates id, name, version or members.
   */
  public org.omg.CORBA.EstructDef create_estruct(String id, String name, String version, org.omg.CORBA.EstructDef parent, org.omg.CORBA.StructMember[] members) {
    return _delegate.create_estruct(id, name, version, parent, members);
  }

  public org.omg.CORBA.EstructDef forward_declare_estruct(String id, String name, String version) {
    return _delegate.forward_declare_estruct(id, name, version);
  }

  public org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, String version) {
    return _delegate.forward_declare_interface(id, name, version);
  }

  /**
   * step, inherit and depth go to the delegate untouched; how they limit the search is defined
   * there, not here.
   */
  public org.omg.CORBA.Contained[] private_lookup(String id, int step, org.omg.CORBA.DefinitionKind limit_type, boolean inherit, int depth) {
    return _delegate.private_lookup(id, step, limit_type, inherit, depth);
  }

  /**
   * These two calls are forwarded in isolation; this class keeps no record of added names, so
   * nothing here stops a remove without a prior add.
   */
  public void private_add_name(Contained cn) {
    _delegate.private_add_name(cn);
  }

  public void private_remove_name(Contained cn) {
    _delegate.private_remove_name(cn);
  }

  /**
   * Returns the delegate's boolean unchanged; this class does not itself walk contents or members.
   */
  public boolean traverse(Visitor v) {
    return _delegate.traverse(v);
  }

  public org.omg.CORBA.Contained lookup(String s) {
    return _delegate.lookup(s);
  }

  public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean inherit_contents) {
    return _delegate.contents(limit_type, inherit_contents);
  }

  public org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    return _delegate.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
  }

  /**
   * max_returned_objs is passed through without any check, so zero or negative values are
   * interpreted by the delegate.
   */
  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    return _delegate.describe_contents(limit_type, exclude_inherited, max_returned_objs);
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

  public org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String[] members) {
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

  public org.omg.CORBA.TypeCode type() {
    return _delegate.type();
  }

  /**
   * The array is handed over as given; this class neither copies it nor checks for null entries.
   */
  public void members(org.omg.CORBA.StructMember[] members) {
    _delegate.members(members);
  }

  /**
   * The returned array is the delegate's reference, with no copy made in this class.
   */
  public org.omg.CORBA.StructMember[] members() {
    return _delegate.members();
  }

}
