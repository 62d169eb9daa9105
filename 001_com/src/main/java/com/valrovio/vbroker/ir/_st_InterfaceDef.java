/*
 * Client proxy for a remote interface definition, built on _st_Container so it also carries the
 * container operations and their helpers. isUsingWChar and forward_declared are marshalled here as
 * zero-argument requests returning a boolean. Contained attributes such as id, name and version go
 * through the Contained stub, visitor calls through the package Visitable proxy, type through the
 * IDLType stub, and interface operations through the InterfaceDef stub. All those helpers are
 * created by _set_delegate after the inherited setup and share one delegate.
 */
package com.valrovio.vbroker.ir;

public class _st_InterfaceDef
    extends _st_Container
    implements InterfaceDef
{
  /**
   * Sent as a plain operation named isUsingWChar rather than as an attribute getter; the reply is
   * a single boolean, and a TRANSIENT failure repeats the call.
   */
  public boolean isUsingWChar () { 
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isUsingWChar", true);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out, null);
      return $in.read_boolean();
    } 
    catch (org.omg.CORBA.TRANSIENT $ex) {
      return isUsingWChar();
    }
  }
  /**
   * Same _get_forward_declared request as in _st_EstructDef, here read from this interface
   * definition.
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
   * Combines container, contained and IDL type IDs because this proxy answers for all three
   * through its helpers.
   */
  private static String[] __ids = {
    "IDL:valrovio.com/ir/InterfaceDef:1.0",
    "IDL:valrovio.com/ir/Container:1.0",
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0",
    "IDL:valrovio.com/ir/Traversable:1.0",
    "IDL:omg.org/CORBA/Container:1.0",
    "IDL:valrovio.com/ir/Contained:1.0",
    "IDL:valrovio.com/ir/Visitable:1.0",
    "IDL:omg.org/CORBA/Contained:1.0",
    "IDL:valrovio.com/ir/IDLType:1.0",
    "IDL:omg.org/CORBA/IDLType:1.0",
    "IDL:omg.org/CORBA/InterfaceDef:1.0"};

  public String[] _ids() { return __ids; }

  /**
   * super._set_delegate first builds the container helpers; the six helpers created here are then
   * bound to the same delegate, and a later call replaces them all.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate (delegate);
    _com_v_cont = new _st_Contained();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_cont)._set_delegate (delegate);
    _com_v_vis = new _st_Visitable();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_vis)._set_delegate (delegate);
    _org_o_Con = new org.omg.CORBA._st_Contained();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_Con)._set_delegate (delegate);
    _com_v_idl = new _st_IDLType();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_idl)._set_delegate (delegate);
    _org_o_IDL = new org.omg.CORBA._st_IDLType();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_IDL)._set_delegate (delegate);
    _org_o_In = new org.omg.CORBA._st_InterfaceDef();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_In)._set_delegate (delegate);
  }
  private Contained _com_v_cont;
  private Visitable _com_v_vis;

  public org.omg.CORBA.Repository containing_repository () {
    return _org_o_Con.containing_repository();
  }
  public org.omg.CORBA.ContainedPackage.Description describe () {
    return _org_o_Con.describe();
  }
  public void move (org.omg.CORBA.Container new_container, String new_name, String new_version) {
    _org_o_Con.move(new_container,new_name,new_version);
  }
  public String absolute_name () {
    return _org_o_Con.absolute_name();
  }
  public org.omg.CORBA.Container defined_in () {
    return _org_o_Con.defined_in();
  }
  /**
   * The visit methods rely on _com_v_vis, which is set only in _set_delegate.
   */
  public boolean visit (Visitor visit) {
    return _com_v_vis.visit(visit);
  }
  public boolean canVisit (String shortClassName, Visitor visit) {
    return _com_v_vis.canVisit(shortClassName,visit);
  }
  public boolean isSoftVisited (Visitor visit) {
    return _com_v_vis.isSoftVisited(visit);
  }
  public boolean isVisited (Visitor visit) {
    return _com_v_vis.isVisited(visit);
  }
  private org.omg.CORBA.Contained _org_o_Con;
  private IDLType _com_v_idl;
  /**
   * Sent as InterfaceDef's is_a operation through the interface stub, which asks the repository
   * whether this definition is, or inherits from, the interface with the given repository ID.
   */
  public boolean is_a (String id) {
    return _org_o_In.is_a(id);
  }
  private org.omg.CORBA.IDLType _org_o_IDL;
  public org.omg.CORBA.TypeCode type () {
    return _org_o_IDL.type();
  }
  private org.omg.CORBA.InterfaceDef _org_o_In;
  public org.omg.CORBA.AttributeDef create_attribute (String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.AttributeMode mode) {
    return _org_o_In.create_attribute(id,name,version,type,mode);
  }
  public void base_interfaces (org.omg.CORBA.InterfaceDef[] value) {
    _org_o_In.base_interfaces(value);
  }
  public org.omg.CORBA.InterfaceDef[] base_interfaces () {
    return _org_o_In.base_interfaces();
  }
  public org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription describe_interface () {
    return _org_o_In.describe_interface();
  }
  /**
   * The id, name and version setters and getters all go through the Contained stub, so they read
   * or change the remote definition itself.
   */
  public void id (String value) {
    _org_o_Con.id(value);
  }
  public String id () {
    return _org_o_Con.id();
  }
  public String version () {
    return _org_o_Con.version();
  }
  public void version (String value) {
    _org_o_Con.version(value);
  }
  public void name (String value) {
    _org_o_Con.name(value);
  }
  public String name () {
    return _org_o_Con.name();
  }
  /**
   * Passes all eight arguments unchanged to the InterfaceDef stub, which does the marshalling and
   * decodes the OperationDef reply.
   */
  public org.omg.CORBA.OperationDef create_operation (String id, String name, String version, org.omg.CORBA.IDLType result, org.omg.CORBA.OperationMode mode, org.omg.CORBA.ParameterDescription[] params, org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts) {
    return _org_o_In.create_operation(id,name,version,result,mode,params,exceptions,contexts);
  }
}
