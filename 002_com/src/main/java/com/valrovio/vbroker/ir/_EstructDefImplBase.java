/*
 * Dispatches incoming requests for an estruct definition in the interface repository to the
 * skeleton that owns each operation. The broker gets the supported repository ids from _ids and
 * the callable operations from _methods. Each MethodPointer in that table pairs an operation name
 * with an interface_id and a method_id. _execute switches on interface_id, which is the position
 * of the matching id in __ids. It then passes the method_id, the request stream and the reply
 * stream to that interface's static _execute, with this object cast to EstructDef as the target,
 * and a concrete subclass implements every operation through the abstract methods.
 */
package com.valrovio.vbroker.ir;

/**
 * Abstract class _EstructDefImplBase
 *
 *
 */

public abstract class _EstructDefImplBase
  extends org.omg.CORBA.portable.Skeleton
  implements EstructDef
{

  protected EstructDef _wrapper;
  /**
   * The cast always succeeds because this class implements EstructDef. Every static _execute
   * receives this typed view as the target of the call.
   */
  public EstructDef _this()
      {
    return( EstructDef ) this;
      }

  /**
   * Hands the object reference string unchanged to the Skeleton constructor. The no-argument
   * constructor below leaves all setup to Skeleton's default constructor.
   */
  protected _EstructDefImplBase(String objref)
      {
    super(objref);
      }

  public _EstructDefImplBase()
      {

      }
  /**
   * Returns the shared static array itself rather than a copy, so writing into the result changes
   * the ids that every instance reports.
   */
  public String[] _ids()
      {
    return __ids;
      }

  /**
   * The order is part of the dispatch contract: index 0 is this interface, and index n is the
   * interface that case n of _execute(MethodPointer, ...) delegates to. Inserting or reordering an
   * id therefore needs the same change in that switch and in every interface_id in _methods. For
   * example, index 13, the omg EstructDef id, pairs with case 13 and with the pointers from
   * _get_base to _get_members.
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
        "IDL:omg.org/CORBA/EstructDef:1.0"
      };

  /**
   * Builds a new array on each call. A pointer's second number selects the interface by its __ids
   * index, and its third number selects the case inside that interface's static _execute. For
   * example, _get_type carries 8 and 0, so it reaches case 0 of org.omg.CORBA._IDLTypeImplBase's
   * dispatcher. The only pointer that targets interface 0, handled in this file, is
   * _get_forward_declared with method_id 0.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
      {
    return new org.omg.CORBA.portable.MethodPointer[]
      {
      new org.omg.CORBA.portable.MethodPointer( "_get_forward_declared", 0, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_comment", 3, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_comment", 3, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_file_name", 3, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_file_name", 3, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "destroy", 4, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_def_kind", 4, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "isVisited", 5, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "isSoftVisited", 5, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "canVisit", 5, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "visit", 5, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "describe", 6, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "move", 6, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_id", 6, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_id", 6, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_name", 6, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_name", 6, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_version", 6, 6 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_version", 6, 7 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_defined_in", 6, 8 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_absolute_name", 6, 9 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_containing_repository", 6, 10 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_type", 8, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_estruct", 10, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "forward_declare_estruct", 10, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "forward_declare_interface", 10, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_lookup", 10, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_add_name", 10, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "private_remove_name", 10, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "traverse", 11, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "lookup", 12, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "contents", 12, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "lookup_name", 12, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "describe_contents", 12, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_module", 12, 4 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_constant", 12, 5 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_struct", 12, 6 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_union", 12, 7 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_enum", 12, 8 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_alias", 12, 9 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_exception", 12, 10 ), 
      new org.omg.CORBA.portable.MethodPointer( "create_interface", 12, 11 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_base", 13, 0 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_base_def", 13, 1 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_base_def", 13, 2 ), 
      new org.omg.CORBA.portable.MethodPointer( "_set_members", 13, 3 ), 
      new org.omg.CORBA.portable.MethodPointer( "_get_members", 13, 4 )
      };
      }

  /**
   * Chooses the target only by interface_id and forwards method_id untouched. A method_id that the
   * chosen dispatcher does not know is therefore rejected by that dispatcher, not here.
   */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.OutputStream _os)
      {
    switch( method.interface_id ) {
    case 0:
      // Interface 0 holds this class's own operations, which the static overload below handles.
      return _execute( this._this(), method.method_id, _is, _os);
    case 1:
      // Cases 1 to 13 each hand the same target and streams to the static dispatcher of the
      // interface at that index in __ids.
      return _TypedefDefImplBase._execute( this._this(), method.method_id, _is, _os);
    case 2:
      return _ContainedImplBase._execute( this._this(), method.method_id, _is, _os);
    case 3:
      return _IRObjectImplBase._execute( this._this(), method.method_id, _is, _os);
    case 4:
      return org.omg.CORBA._IRObjectImplBase._execute( this._this(), method.method_id, _is, _os);
    case 5:
      return _VisitableImplBase._execute( this._this(), method.method_id, _is, _os);
    case 6:
      return org.omg.CORBA._ContainedImplBase._execute( this._this(), method.method_id, _is, _os);
    case 7:
      return _IDLTypeImplBase._execute( this._this(), method.method_id, _is, _os);
    case 8:
      return org.omg.CORBA._IDLTypeImplBase._execute( this._this(), method.method_id, _is, _os);
    case 9:
      return org.omg.CORBA._TypedefDefImplBase._execute( this._this(), method.method_id, _is, _os);
    case 10:
      return _ContainerImplBase._execute( this._this(), method.method_id, _is, _os);
    case 11:
      return _TraversableImplBase._execute( this._this(), method.method_id, _is, _os);
    case 12:
      return org.omg.CORBA._ContainerImplBase._execute( this._this(), method.method_id, _is, _os);
    case 13:
      return org.omg.CORBA._EstructDefImplBase._execute( this._this(), method.method_id, _is, _os);
    // An interface_id outside 0 to 13 is reported to the caller as a MARSHAL system exception.
    default:
      throw new org.omg.CORBA.MARSHAL();
    }
      }

  /**
   * Being static, this overload can serve any EstructDef passed in as _obj, not only this
   * instance. It reads nothing from the input stream because its one operation is an attribute
   * getter with no arguments.
   */
  public static boolean _execute(EstructDef _obj, int method_id, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.OutputStream _os)
      {
    switch( method_id ) {
    case 0:
        {
        // The reply body is exactly one CORBA boolean, the forward_declared attribute.
        _os.write_boolean( _obj.forward_declared() );
        return false;
        }
    // Any method_id other than 0 raises MARSHAL.
    default:
      throw new org.omg.CORBA.MARSHAL();
    }
      }

  /**
   * Served by method_id 0 of interface 0. The remaining abstract methods below are reached only
   * through the other interfaces' dispatchers.
   */
  public abstract boolean forward_declared();

  /**
   * The comment and file name setters and getters are reached through interface 3 as method ids 0
   * to 3. def_kind and destroy are reached through interface 4.
   */
  public abstract void comment( String arg0 );
  public abstract String comment();
  public abstract void file_name( String arg0 );
  public abstract String file_name();
  public abstract org.omg.CORBA.DefinitionKind def_kind();
  public abstract void destroy();

  /**
   * Reached through interface 5: isVisited, isSoftVisited, canVisit and visit are method ids 0 to
   * 3 in that order.
   */
  public abstract boolean isVisited( Visitor visitor );        
  public abstract boolean isSoftVisited( Visitor visitor );
  public abstract boolean canVisit( String def_kind, Visitor visitor );
  public abstract boolean visit( Visitor visitor );
  /**
   * These Contained accessors, together with defined_in, absolute_name, containing_repository,
   * describe and move below, are reached through interface 6 with method ids 0 to 10.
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
   * Reached as _get_type through interface 8 with method_id 0.
   */
  public abstract org.omg.CORBA.TypeCode type();
  /**
   * The first six Container operations are ids 0 to 5 of interface 10, and traverse is interface
   * 11. The rest, from lookup to create_interface, are ids 0 to 11 of interface 12.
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
  public abstract org.omg.CORBA.UnionDef create_union( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members );
  public abstract org.omg.CORBA.EnumDef create_enum( java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String[] members );
  public abstract org.omg.CORBA.AliasDef create_alias( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type );
  public abstract org.omg.CORBA.ExceptionDef create_exception( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members );
  public abstract org.omg.CORBA.InterfaceDef create_interface( java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef[] base_interfaces );
  /**
   * The omg EstructDef attributes are served as interface 13 with method ids 0 to 4.
   */
  public abstract org.omg.CORBA.TypeCode base();
  public abstract void base_def( org.omg.CORBA.EstructDef arg0 );
  public abstract org.omg.CORBA.EstructDef base_def();
  public abstract void members( org.omg.CORBA.StructMember[] arg0 );
  public abstract org.omg.CORBA.StructMember[] members();

}// End class _EstructDefImplBase
