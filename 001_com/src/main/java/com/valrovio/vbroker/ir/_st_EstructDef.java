/*
 * Client proxy for a remote extended struct definition that acts both as a typedef and as a
 * container. Only forward_declared is marshalled here; the remaining operations forward to one of
 * four helper proxies that _set_delegate creates and binds to this object's delegate, so all of
 * them reach the same remote object. Extension operations such as create_estruct and
 * private_lookup go through the package's own Container proxy, standard container calls through
 * the org.omg.CORBA Container stub, and struct attributes through the org.omg.CORBA EstructDef
 * stub. Before _set_delegate runs, every forwarded call throws a NullPointerException.
 */
package com.valrovio.vbroker.ir;

public class _st_EstructDef
    extends _st_TypedefDef
    implements EstructDef
{
  /**
   * Reads the forward_declared attribute using the _get_ prefix the IDL mapping gives attribute
   * getters; a TRANSIENT failure repeats the whole call.
   */
  public boolean forward_declared () { 
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("_get_forward_declared", true);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out, null);
      return $in.read_boolean();
    } 
    catch (org.omg.CORBA.TRANSIENT $ex) {
      return forward_declared();
    }
  }
  /**
   * Lists container and traversable IDs as well, because this proxy also answers for those
   * interfaces through its helpers.
   */
  private static String[] __ids = {
    "IDL:valrovio.com/ir/EstructDef:1.0",
    "IDL:valrovio.com/ir/TypedefDef:1.0",
    "IDL:valrovio.com/ir/Contained:1.0",
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0",
    "IDL:valrovio.com/ir/Visitable:1.0",
    "IDL:omg.org/CORBA/Contained:1.0",
    "IDL:valrovio.com/ir/IDLType:1.0",
    "IDL:omg.org/CORBA/IDLType:1.0",
    "IDL:omg.org/CORBA/TypedefDef:1.0",
    "IDL:valrovio.com/ir/Container:1.0",
    "IDL:valrovio.com/ir/Traversable:1.0",
    "IDL:omg.org/CORBA/Container:1.0",
    "IDL:omg.org/CORBA/EstructDef:1.0"};

  public String[] _ids() { return __ids; }

  /**
   * Because _st_Container's own _set_delegate runs on _com_v_con, that helper builds its own
   * Traversable and Container helpers too, so one delegate ends up shared by several nested
   * proxies.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate (delegate);
    _com_v_con = new _st_Container();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_con)._set_delegate (delegate);
    _com_v_trav = new _st_Traversable();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_trav)._set_delegate (delegate);
    _org_o_Con = new org.omg.CORBA._st_Container();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_Con)._set_delegate (delegate);
    _org_o_Es = new org.omg.CORBA._st_EstructDef();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_Es)._set_delegate (delegate);
  }
  /**
   * Package-level Container proxy; its create_estruct, forward-declare and private_ calls marshal
   * requests directly, as shown in _st_Container.
   */
  private Container _com_v_con;
  public org.omg.CORBA.EstructDef create_estruct (String id, String name, String version, org.omg.CORBA.EstructDef base_def, org.omg.CORBA.StructMember[] members) {
    return _com_v_con.create_estruct(id,name,version,base_def,members);
  }
  public org.omg.CORBA.Contained[] private_lookup (String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_contained) {
    return _com_v_con.private_lookup(search_name,levels_to_search,limit_type,exclude_inherited,max_contained);
  }
  public void private_remove_name (com.valrovio.vbroker.ir.Contained con) {
    _com_v_con.private_remove_name(con);
  }
  public void private_add_name (com.valrovio.vbroker.ir.Contained con) {
    _com_v_con.private_add_name(con);
  }
  public org.omg.CORBA.EstructDef forward_declare_estruct (String id, String name, String version) {
    return _com_v_con.forward_declare_estruct(id,name,version);
  }
  public org.omg.CORBA.InterfaceDef forward_declare_interface (String id, String name, String version) {
    return _com_v_con.forward_declare_interface(id,name,version);
  }
  private Traversable _com_v_trav;
  public boolean traverse (Visitor visit) {
    return _com_v_trav.traverse(visit);
  }
  /**
   * Standard Container operations use this stub even though _com_v_con offers the same methods
   * through a stub of its own.
   */
  private org.omg.CORBA.Container _org_o_Con;
  public org.omg.CORBA.Contained[] lookup_name (String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    return _org_o_Con.lookup_name(search_name,levels_to_search,limit_type,exclude_inherited);
  }
  public org.omg.CORBA.Contained[] contents (org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    return _org_o_Con.contents(limit_type,exclude_inherited);
  }
  public org.omg.CORBA.AliasDef create_alias (String id, String name, String version, org.omg.CORBA.IDLType original_type) {
    return _org_o_Con.create_alias(id,name,version,original_type);
  }
  public org.omg.CORBA.Contained lookup (String search_name) {
    return _org_o_Con.lookup(search_name);
  }
  public org.omg.CORBA.EnumDef create_enum (String id, String name, String version, String[] members) {
    return _org_o_Con.create_enum(id,name,version,members);
  }
  public org.omg.CORBA.ContainerPackage.Description[] describe_contents (org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    return _org_o_Con.describe_contents(limit_type,exclude_inherited,max_returned_objs);
  }
  public org.omg.CORBA.InterfaceDef create_interface (String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces) {
    return _org_o_Con.create_interface(id,name,version,base_interfaces);
  }
  public org.omg.CORBA.ModuleDef create_module (String id, String name, String version) {
    return _org_o_Con.create_module(id,name,version);
  }
  public org.omg.CORBA.ConstantDef create_constant (String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
    return _org_o_Con.create_constant(id,name,version,type,value);
  }
  public org.omg.CORBA.StructDef create_struct (String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    return _org_o_Con.create_struct(id,name,version,members);
  }
  public org.omg.CORBA.ExceptionDef create_exception (String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    return _org_o_Con.create_exception(id,name,version,members);
  }
  public org.omg.CORBA.UnionDef create_union (String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members) {
    return _org_o_Con.create_union(id,name,version,discriminator_type,members);
  }
  /**
   * Carries the struct-specific attributes; base returns a TypeCode, while base_def returns the
   * EstructDef reference.
   */
  private org.omg.CORBA.EstructDef _org_o_Es;
  public void base_def (org.omg.CORBA.EstructDef value) {
    _org_o_Es.base_def(value);
  }
  public org.omg.CORBA.EstructDef base_def () {
    return _org_o_Es.base_def();
  }
  public void members (org.omg.CORBA.StructMember[] value) {
    _org_o_Es.members(value);
  }
  public org.omg.CORBA.StructMember[] members () {
    return _org_o_Es.members();
  }
  public org.omg.CORBA.TypeCode base () {
    return _org_o_Es.base();
  }
}
