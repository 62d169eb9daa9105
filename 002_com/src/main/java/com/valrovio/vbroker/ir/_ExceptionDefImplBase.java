/*
 * Dispatches incoming requests for an exception definition in the interface repository to the
 * skeleton that owns each operation. _ids lists the supported repository ids, and _methods maps
 * each operation name to an interface_id, which is an index into that list, and a method_id.
 * _execute switches on interface_id and delegates to that interface's static _execute, with this
 * object cast to ExceptionDef as the target. Interface 0 has no operations of its own here, and
 * the abstract methods are left for a concrete subclass to implement.
 */
package com.valrovio.vbroker.ir;

/**
 * Abstract class _ExceptionDefImplBase
 *
 *
 */

public abstract class _ExceptionDefImplBase
  extends org.omg.CORBA.portable.Skeleton
  implements ExceptionDef
{

  protected ExceptionDef _wrapper;
  
  /**
   * The cast always succeeds because this class implements ExceptionDef. Every delegated
   * dispatcher receives this typed view.
   */
  public ExceptionDef _this()
      {
    return (ExceptionDef)this;
      }

  /**
   * Hands the object reference string unchanged to the Skeleton constructor. The no-argument
   * constructor relies on Skeleton's default constructor.
   */
  protected _ExceptionDefImplBase(String objref)
      {
    super(objref);
      }
  public _ExceptionDefImplBase()
      {
      }

  /**
   * Returns the shared static array itself, not a copy, so changes to the result reach every
   * instance.
   */
  public String[] _ids()
      {
    return __ids;
      }

  /**
   * The position of each id is the interface_id used in _methods and in the cases of _execute.
   * Index 9, the omg ExceptionDef id, pairs with case 9 and with _get_type, _set_members and
   * _get_members. A reorder here must be matched in both places.
   */
  private static String[] __ids = {
        "IDL:valrovio.com/ir/ExceptionDef:1.0", 
        "IDL:valrovio.com/ir/Contained:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Visitable:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:valrovio.com/ir/Container:1.0", 
        "IDL:valrovio.com/ir/Traversable:1.0", 
        "IDL:omg.org/CORBA/Container:1.0", 
        "IDL:omg.org/CORBA/ExceptionDef:1.0"
      };

  /**
   * Builds a new array on each call. For example, _get_members carries 9 and 2, so it is served by
   * case 2 of org.omg.CORBA._ExceptionDefImplBase's dispatcher. No entry uses interface 0 or 1, so
   * every listed operation is served by another skeleton.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
      {
    return new org.omg.CORBA.portable.MethodPointer[]
      {
      new org.omg.CORBA.portable.MethodPointer( "_set_comment", 2, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_comment", 2, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_file_name", 2, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_file_name", 2, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "destroy", 3, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_def_kind", 3, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "isVisited", 4, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "isSoftVisited", 4, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "canVisit", 4, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "visit", 4, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "describe", 5, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "move", 5, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_id", 5, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_id", 5, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_name", 5, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_name", 5, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_version", 5, 6 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_version", 5, 7 ),
      new org.omg.CORBA.portable.MethodPointer( "_get_defined_in", 5, 8 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_absolute_name", 5, 9 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_containing_repository", 5, 10 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_estruct", 6, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "forward_declare_estruct", 6, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "forward_declare_interface", 6, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_lookup", 6, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_add_name", 6, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_remove_name", 6, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "traverse", 7, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "lookup", 8, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "contents", 8, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "lookup_name", 8, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "describe_contents", 8, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_module", 8, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_constant", 8, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_struct", 8, 6 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_union", 8, 7 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_enum", 8, 8 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_alias", 8, 9 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_exception", 8, 10 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_interface", 8, 11 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_type", 9, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_members", 9, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_members", 9, 2 )
      };
      }

  /**
   * Chooses the dispatcher only by interface_id and passes method_id through unchanged, so an
   * unknown method_id is rejected by the chosen dispatcher.
   */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.OutputStream _os)
      {
    switch( method.interface_id ) {
    case 0:
      // Interface 0 reaches the static overload below, which accepts no method_id.
      return _execute( this._this(), method.method_id, _is, _os);
    case 1:
      // Cases 1 to 9 follow the order of __ids, each delegating to the static dispatcher of that
      // interface.
      return _ContainedImplBase._execute( this._this(), method.method_id, _is, _os);
    case 2:
      return _IRObjectImplBase._execute( this._this(), method.method_id, _is, _os);
    case 3:
      return org.omg.CORBA._IRObjectImplBase._execute( this._this(), method.method_id, _is, _os);
    case 4:
      return _VisitableImplBase._execute( this._this(), method.method_id, _is, _os);
    case 5:
      return org.omg.CORBA._ContainedImplBase._execute( this._this(), method.method_id, _is, _os);
    case 6:
      return _ContainerImplBase._execute( this._this(), method.method_id, _is, _os);
    case 7:
      return _TraversableImplBase._execute( this._this(), method.method_id, _is, _os);
    case 8:
      return org.omg.CORBA._ContainerImplBase._execute( this._this(), method.method_id, _is, _os);
    case 9:
      return org.omg.CORBA._ExceptionDefImplBase._execute( this._this(), method.method_id, _is, _os);
    // An interface_id outside 0 to 9 is answered with a MARSHAL system exception.
    default:
      throw new org.omg.CORBA.MARSHAL();
    }
      }

  /**
   * Has no case of its own, so every method_id, including 0, throws MARSHAL without reading the
   * input stream or writing a reply.
   */
  public static boolean _execute(ExceptionDef _obj, int method_id, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.OutputStream _os)
      {
    switch( method_id ) {
    default:
      throw new org.omg.CORBA.MARSHAL();
    }
      }

  /**
   * The comment and file name accessors are ids 0 to 3 of interface 2, and def_kind and destroy
   * are reached through interface 3.
   */
  public abstract void comment( String arg0 );
  public abstract String comment();
  public abstract void file_name( String arg0 );
  public abstract String file_name();
  public abstract org.omg.CORBA.DefinitionKind def_kind();
  public abstract void destroy();

  /**
   * Visitor queries and visit are reached through interface 4 with method ids 0 to 3.
   */
  public abstract boolean isVisited( Visitor visitor );        
  public abstract boolean isSoftVisited( Visitor visitor );
  public abstract boolean canVisit( String def_kind, Visitor visitor );
  public abstract boolean visit( Visitor visitor );
  /**
   * These Contained accessors, along with defined_in, absolute_name, containing_repository,
   * describe and move, are reached through interface 5 with ids 0 to 10.
   */
  public abstract void id( java.lang.String arg0 );
  public abstract java.lang.String id();
  public abstract void name( java.lang.String arg0 );
  public abstract java.lang.String name();
  public abstract void version( java.lang.String arg0 );
  public abstract java.lang.String version();
  public abstract org.omg.CORBA.Container defined_in();
  public abstract java.lang.String absolute_name();
  public abstract org.omg.CORBA.Repository containing_repository();
  public abstract org.omg.CORBA.ContainedPackage.Description describe();
  public abstract void move( org.omg.CORBA.Container newContainer, java.lang.String newName, java.lang.String newVersion );
  /**
   * The first six operations are ids 0 to 5 of interface 6, and traverse is interface 7. lookup
   * through create_interface are ids 0 to 11 of interface 8.
   */
  public abstract org.omg.CORBA.EstructDef create_estruct( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.EstructDef base, org.omg.CORBA.StructMember[] members );
  public abstract org.omg.CORBA.EstructDef forward_declare_estruct( java.lang.String id, java.lang.String name, java.lang.String version );
  public abstract org.omg.CORBA.InterfaceDef forward_declare_interface( java.lang.String id, java.lang.String name, java.lang.String version );
  public abstract org.omg.CORBA.Contained[] private_lookup( java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs );
  public abstract void private_add_name( Contained obj );
  public abstract void private_remove_name( Contained obj );
  public abstract boolean traverse( Visitor visitor );
  public abstract org.omg.CORBA.Contained lookup( java.lang.String search_name );
  public abstract org.omg.CORBA.Contained[] contents( org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited );
  public abstract org.omg.CORBA.Contained[] lookup_name( java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited );
  public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents( org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs );
  public abstract org.omg.CORBA.ModuleDef create_module( java.lang.String id, java.lang.String name, java.lang.String version );
  public abstract org.omg.CORBA.ConstantDef create_constant( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value );
  public abstract org.omg.CORBA.StructDef create_struct( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members );
  public abstract org.omg.CORBA.UnionDef create_union( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType disc_type, org.omg.CORBA.UnionMember[] members );
  public abstract org.omg.CORBA.EnumDef create_enum( java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String[] members );
  public abstract org.omg.CORBA.AliasDef create_alias( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type );
  public abstract org.omg.CORBA.ExceptionDef create_exception( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members );
  public abstract org.omg.CORBA.InterfaceDef create_interface( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef[] base_interfaces );
  /**
   * type and the members setter and getter belong to interface 9 as method ids 0, 1 and 2.
   */
  public abstract org.omg.CORBA.TypeCode type();
  public abstract void members( org.omg.CORBA.StructMember[] arg0 );
  public abstract org.omg.CORBA.StructMember[] members();

}// End class _ExceptionDefImplBase
