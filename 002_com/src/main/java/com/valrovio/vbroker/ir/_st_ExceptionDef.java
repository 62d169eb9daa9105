/*
 * Client stub for the extended ExceptionDef interface that reaches one remote object through
 * several per-interface stubs. Contained operations come from _st_Contained. The others go to four
 * sub-stubs, which _set_delegate creates and binds to the same delegate this object receives, so
 * every call lands on the same remote object. Operations found only in the extended Container
 * interface (private_*, forward_declare_* and create_estruct) go to the valrovio Container stub.
 * The standard create_*, lookup, contents and describe_contents calls go to the CORBA Container
 * stub, type and members go to the CORBA ExceptionDef stub, and traverse goes to the Traversable
 * stub. _set_delegate has to run before any of these operations, because the four fields stay null
 * until then.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.ContainerPackage.Description;

// Stub for ExceptionDef; operations of the other super-interfaces are
// forwarded to their stubs, which share this object's delegate.
public class _st_ExceptionDef
  extends _st_Contained
  implements com.valrovio.vbroker.ir.ExceptionDef
{
  
  // repository ids of this interface and its super-interfaces
  public String[] _ids() {return __ids;}
  /**
   * Ten repository ids, most derived first, naming both the valrovio and the standard omg
   * interfaces this stub answers to; _ids() hands out this one static array itself.
   */
  private static String[] __ids = {
     "IDL:valrovio.com/ir/ExceptionDef:1.0"
    ,"IDL:valrovio.com/ir/Contained:1.0"
    ,"IDL:valrovio.com/ir/IRObject:1.0"
    ,"IDL:omg.org/CORBA/IRObject:1.0"
    ,"IDL:valrovio.com/ir/Visitable:1.0"
    ,"IDL:omg.org/CORBA/Contained:1.0"
    ,"IDL:valrovio.com/ir/Container:1.0"
    ,"IDL:valrovio.com/ir/Traversable:1.0"
    ,"IDL:omg.org/CORBA/Container:1.0"
    ,"IDL:omg.org/CORBA/ExceptionDef:1.0"
  };
  
  // delegates for the super-interfaces
  private com.valrovio.vbroker.ir.Container 
    __com_valrovio_vbroker_ir_Container;
  /**
   * Stub for the Traversable interface; only traverse goes through it.
   */
  private com.valrovio.vbroker.ir.Traversable 
    __com_valrovio_vbroker_ir_Traversable;
  /**
   * Stub for the standard CORBA Container; it serves lookup, lookup_name, contents,
   * describe_contents and every create_* operation except create_estruct.
   */
  private org.omg.CORBA.Container 
    __org_omg_CORBA_Container;
  /**
   * Stub for the standard CORBA ExceptionDef; it serves type and both forms of members.
   */
  private org.omg.CORBA.ExceptionDef 
    __org_omg_CORBA_ExceptionDef;
  
  // sets the delegate for all inherited interfaces
  public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
  {
    // The superclass call binds this object first. Each block after it builds a fresh sub-stub and
    // gives it the very same delegate, so calling this method a second time replaces all four
    // sub-stubs rather than reusing them.
    super._set_delegate(delegate);
    
    // create the super-interface _st_ for Container
    __com_valrovio_vbroker_ir_Container 
      = new com.valrovio.vbroker.ir._st_Container();
    ((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Container)
    .
    _set_delegate(delegate);
    
    // create the super-interface _st_ for Traversable
    __com_valrovio_vbroker_ir_Traversable 
      = new com.valrovio.vbroker.ir._st_Traversable();
    ((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Traversable)
    .
    _set_delegate(delegate);
    
    // create the super-interface _st_ for org.omg.CORBA.Container
    __org_omg_CORBA_Container 
      = new org.omg.CORBA._st_Container();
    ((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_Container)
    .
    _set_delegate(delegate);
    
    // create the super-interface _st_ for org.omg.CORBA.ExceptionDef
    __org_omg_CORBA_ExceptionDef 
      = new org.omg.CORBA._st_ExceptionDef();
    ((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_ExceptionDef)
    .
    _set_delegate(delegate);
  }
  
  // delegated operation private_lookup
  public org.omg.CORBA.Contained[] 
    private_lookup(
        String id      
        , int collocatedId      
        , org.omg.CORBA.DefinitionKind limit_type      
        , boolean exclude_inherited      
        , int depth)
  {
    // private_lookup exists only on the extended Container, so it goes to that stub with all five
    // arguments unchanged, not to the standard Container stub that lookup_name uses.
    return 
      __com_valrovio_vbroker_ir_Container.private_lookup(
        id      
        , collocatedId      
        , limit_type      
        , exclude_inherited      
        , depth);
  }
  
  // delegated operation lookup_name
  public org.omg.CORBA.Contained[] 
    lookup_name(
      String search_name      
      , int levels_to_search      
      , org.omg.CORBA.DefinitionKind limit_type      
      , boolean exclude_inherited)
  {
    // lookup_name is a standard Container operation and goes to the CORBA Container stub with its
    // arguments as given.
    return 
      __org_omg_CORBA_Container.lookup_name(
        search_name      
        , levels_to_search      
        , limit_type      
        , exclude_inherited);
  }
  
  // delegated operation forward_declare_estruct
  public org.omg.CORBA.EstructDef 
    forward_declare_estruct(
        String id      
        , String name      
        , String version)
  {
    // Forward declarations, like the other extended-only Container operations, go to the valrovio
    // Container stub.
    return 
      __com_valrovio_vbroker_ir_Container.forward_declare_estruct(
        id      
        , name      
        , version);
  }
  
  // delegated operation type
  public org.omg.CORBA.TypeCode type()
  {
    // The TypeCode comes from the standard ExceptionDef stub, not from the Contained side that the
    // superclass handles.
    return __org_omg_CORBA_ExceptionDef.type();
  }
  
  // delegated operation create_struct
  public org.omg.CORBA.StructDef 
    create_struct(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.StructMember[] members)
  {
    return 
      __org_omg_CORBA_Container.create_struct(
        id      
        , name      
        , version      
        , members);
  }
  
  // delegated operation describe_contents
  public Description[] 
    describe_contents(
      org.omg.CORBA.DefinitionKind limit_type      
      , boolean exclude_inherited      
      , int max_returned_objs)
  {
    // Returns the ContainerPackage Description imported at the top, not the ContainedPackage one;
    // all three arguments pass through untouched.
    return 
      __org_omg_CORBA_Container.describe_contents(
        limit_type      
        , exclude_inherited      
        , max_returned_objs);
  }
  
  // delegated operation lookup
  public org.omg.CORBA.Contained lookup(String search_name)
  {
    return __org_omg_CORBA_Container.lookup(search_name);
  }
  
  // delegated operation create_exception
  public org.omg.CORBA.ExceptionDef 
    create_exception(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.StructMember[] members)
  {
    return 
      __org_omg_CORBA_Container.create_exception(
        id      
        , name      
        , version      
        , members);
  }
  
  // delegated operation create_constant
  public org.omg.CORBA.ConstantDef 
    create_constant(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.IDLType type_def      
      , org.omg.CORBA.Any value)
  {
    return 
      __org_omg_CORBA_Container.create_constant(
        id      
        , name      
        , version      
        , type_def      
        , value);
  }
  
  // delegated operation create_module
  public org.omg.CORBA.ModuleDef 
    create_module(
      String id      
      , String name      
      , String version)
  {
    return 
      __org_omg_CORBA_Container.create_module(
        id      
        , name      
        , version);
  }
  
  // delegated operation contents
  public org.omg.CORBA.Contained[] 
    contents(
      org.omg.CORBA.DefinitionKind limit_type      
      , boolean exclude_inherited)
  {
    return 
      __org_omg_CORBA_Container.contents(
        limit_type      
        , exclude_inherited);
  }
  
  // delegated operation traverse
  public boolean traverse(com.valrovio.vbroker.ir.Visitor v)
  {
    // This is the only operation routed to the Traversable stub, and its boolean result is
    // returned as is.
    return __com_valrovio_vbroker_ir_Traversable.traverse(v);
  }
  
  // delegated operation private_remove_name
  public void private_remove_name(com.valrovio.vbroker.ir.Contained contained)
  {
    // Removing and adding names both take a valrovio Contained and go to the extended Container
    // stub; neither returns a value.
    __com_valrovio_vbroker_ir_Container.private_remove_name(contained);
  }
  
  // delegated operation create_union
  public org.omg.CORBA.UnionDef 
    create_union(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.IDLType discriminator_type      
      , org.omg.CORBA.UnionMember[] members)
  {
    return 
      __org_omg_CORBA_Container.create_union(
        id      
        , name      
        , version      
        , discriminator_type      
        , members);
  }
  
  // delegated operation create_estruct
  public org.omg.CORBA.EstructDef 
    create_estruct(
        String id      
        , String name      
        , String version      
        , org.omg.CORBA.EstructDef base_struct      
        , org.omg.CORBA.StructMember[] members)
  {
    // base_struct is the one argument the standard create_struct lacks, which is why this call
    // goes to the extended Container stub.
    return 
      __com_valrovio_vbroker_ir_Container.create_estruct(
        id      
        , name      
        , version      
        , base_struct      
        , members);
  }
  
  // delegated operation create_alias
  public org.omg.CORBA.AliasDef 
    create_alias(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.IDLType original_type_def)
  {
    return 
      __org_omg_CORBA_Container.create_alias(
        id      
        , name      
        , version      
        , original_type_def);
  }
  
  // delegated operation members
  public void members(org.omg.CORBA.StructMember[] member_list)
  {
    // The setter and getter overloads of members both go to the standard ExceptionDef stub.
    __org_omg_CORBA_ExceptionDef.members(member_list);
  }
  
  // delegated operation members
  public org.omg.CORBA.StructMember[] members()
  {
    return __org_omg_CORBA_ExceptionDef.members();
  }
  
  // delegated operation private_add_name
  public void private_add_name(com.valrovio.vbroker.ir.Contained contained)
  {
    __com_valrovio_vbroker_ir_Container.private_add_name(contained);
  }
  
  // delegated operation create_enum
  public org.omg.CORBA.EnumDef 
    create_enum(
      String id      
      , String name      
      , String version      
      , String[] members)
  {
    return 
      __org_omg_CORBA_Container.create_enum(
        id      
        , name      
        , version      
        , members);
  }
  
  // delegated operation create_interface
  public org.omg.CORBA.InterfaceDef 
    create_interface(
      String id      
      , String name      
      , String version      
      , org.omg.CORBA.InterfaceDef[] base_interfaces)
  {
    return 
      __org_omg_CORBA_Container.create_interface(
        id      
        , name      
        , version      
        , base_interfaces);
  }
  
  // delegated operation forward_declare_interface
  public org.omg.CORBA.InterfaceDef 
    forward_declare_interface(
      String id      
      , String name      
      , String version)
  {
    // Forward-declaring an interface is another extended-only operation, so it goes to the
    // valrovio Container stub.
    return 
      __com_valrovio_vbroker_ir_Container.forward_declare_interface(
        id      
        , name      
        , version);
  }
}
