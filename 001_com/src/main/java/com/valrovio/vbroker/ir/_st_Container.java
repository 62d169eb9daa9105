/*
 * Client-side proxy for a remote repository container. Each operation either marshals itself onto
 * a request through the inherited _request/_invoke pair, or forwards to a helper proxy that shares
 * this object's delegate. Directly marshalled calls write their arguments in a fixed order that
 * the server must read back the same way, then decode the reply with the matching helper. Helper
 * proxies exist only after _set_delegate runs, so forwarding methods such as lookup or traverse
 * throw a NullPointerException if called earlier. A TRANSIENT failure makes each directly
 * marshalled call start over by invoking itself again with the same arguments.
 */
package com.valrovio.vbroker.ir;

public class _st_Container
    extends _st_IRObject
    implements Container
{
    /**
     * Sends id, name and version as strings, then base_def and the member sequence through their
     * helpers; the reply carries an object reference that EstructDefHelper.read turns into a typed
     * proxy.
     */
    public org.omg.CORBA.EstructDef create_estruct (String id, String name, String version, org.omg.CORBA.EstructDef base_def, org.omg.CORBA.StructMember[] members)
    {
    // On TRANSIENT the whole request is rebuilt and sent again through a recursive call; any other
    // system exception propagates to the caller.
    try {
      // The true flag asks for a reply, so _invoke waits until the server answers or raises an
      // exception.
      org.omg.CORBA.portable.OutputStream $out = _request ("create_estruct", true);
      $out.write_string(id);
      $out.write_string(name);
      $out.write_string(version);
      org.omg.CORBA.EstructDefHelper.write($out,base_def);
      org.omg.CORBA.StructMemberSeqHelper.write($out,members);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return org.omg.CORBA.EstructDefHelper.read ($in);
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { return create_estruct(id,name,version,base_def,members); }
  }

    /**
     * Same wire shape as create_estruct but without a base type or members: three strings go out
     * and one EstructDef reference comes back.
     */
    public org.omg.CORBA.EstructDef forward_declare_estruct (String id, String name, String version)
    {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("forward_declare_estruct", true);
      $out.write_string(id);
      $out.write_string(name);
      $out.write_string(version);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return org.omg.CORBA.EstructDefHelper.read ($in);
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { return forward_declare_estruct(id,name,version); }
  }

    /**
     * Three strings go out as in forward_declare_estruct, but the reply is decoded as an
     * InterfaceDef reference.
     */
    public org.omg.CORBA.InterfaceDef forward_declare_interface (String id, String name, String version)
    {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("forward_declare_interface", true);
      $out.write_string(id);
      $out.write_string(name);
      $out.write_string(version);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return org.omg.CORBA.InterfaceDefHelper.read ($in);
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { return forward_declare_interface(id,name,version); }
  }

    public org.omg.CORBA.Contained[] private_lookup (String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_contained)
    {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("private_lookup", true);
      $out.write_string(search_name);
      $out.write_long(levels_to_search);
      // limit_type goes on the wire as its integer value(), so a null kind throws before any
      // request is sent; levels_to_search and max_contained are written as 32-bit IDL longs.
      $out.write_long(limit_type.value());
      $out.write_boolean(exclude_inherited);
      $out.write_long(max_contained);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      // The reply is a sequence of Contained references; an empty sequence yields an empty array.
      return org.omg.CORBA.ContainedSeqHelper.read ($in);
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { return private_lookup(search_name,levels_to_search,limit_type,exclude_inherited,max_contained); }
  }

    /**
     * Sends only the Contained reference and waits for an empty reply; the reply stream is not
     * read.
     */
    public void private_add_name (Contained con)
    {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("private_add_name", true);
      ContainedHelper.write($out,con);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return;
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { private_add_name(con); }
  }

    public void private_remove_name (Contained con)
    {
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("private_remove_name", true);
      ContainedHelper.write($out,con);
      org.omg.CORBA.portable.InputStream $in = _invoke ($out,null);
      return;
      }

      catch (org.omg.CORBA.TRANSIENT $ex) { private_remove_name(con); }
  }

  /**
   * Repository IDs this proxy claims, most derived first; ObjectImpl uses _ids to answer type
   * checks, so the list names every interface this class stands for.
   */
  private static String[] __ids = {
    "IDL:valrovio.com/ir/Container:1.0",
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0",
    "IDL:valrovio.com/ir/Traversable:1.0",
    "IDL:omg.org/CORBA/Container:1.0"};

  public String[] _ids() { return __ids; }

  /**
   * Binds this proxy and both helpers to one delegate, so every forwarded call reaches the same
   * remote object; calling it again replaces both helpers with fresh ones bound to the new
   * delegate.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate (delegate);
    _com_v_trav = new _st_Traversable();
    ((org.omg.CORBA.portable.ObjectImpl)_com_v_trav)._set_delegate (delegate);
    _org_o_Con = new org.omg.CORBA._st_Container();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_Con)._set_delegate (delegate);
  }
  private Traversable _com_v_trav;
  /**
   * Forwards to the Traversable helper, which is null until _set_delegate has run.
   */
  public boolean traverse (Visitor visit) {
    return _com_v_trav.traverse(visit);
  }
  /**
   * The standard Container operations below are answered by this stub rather than marshalled here,
   * so their wire format comes from the org.omg.CORBA stub.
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
}
