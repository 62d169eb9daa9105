/*
 * Serves remote calls on a StructDef repository object, which is listed both as a type definition
 * and as a container of nested definitions. _methods maps each operation name to an interface
 * index and a case number within that interface, and _ids lists repository ids in the same index
 * order. The instance _execute sends each call to the static handler of the indexed interface,
 * with this object as the target. This class's own static handler at index 0 serves no operation.
 * The members attribute goes to the standard StructDef handler at index 13, and all other work
 * falls on abstract methods that a subclass supplies.
 */
package com.valrovio.vbroker.ir;

public abstract class _StructDefImplBase
	extends org.omg.CORBA.portable.Skeleton
	implements StructDef
{

	/**
	 * Returns this object typed as StructDef; the instance _execute passes it as the target of
	 * every handler call.
	 */
	public StructDef _this() {
		return this;
	}
	protected StructDef _wrapper;

	// Protected Constructor
	protected
	_StructDefImplBase( String object_name ) {
		super(object_name);
	}


	// Constructor
	public
	_StructDefImplBase() { super(); }

	public
	String[] _ids() {
		// Returns the static array itself rather than a copy, so a change a caller makes to it
		// affects every instance.
		return __ids;
	}

	/**
	 * Positions 0 to 13 match the case numbers in the instance _execute. For example, position 10
	 * is the valrovio Container, which case 10 sends to _ContainerImplBase, while position 12 is
	 * the standard Container handled by org.omg.CORBA._ContainerImplBase. Moving an entry without
	 * moving its case sends requests to the wrong handler.
	 */
	private final
	static String[] __ids = {
		"IDL:valrovio.com/ir/StructDef:1.0",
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
		"IDL:omg.org/CORBA/StructDef:1.0",
	};

	/**
	 * The ids 0, 1, 7 and 9 have no entries here, so no request built from this table reaches the
	 * StructDef, valrovio TypedefDef, valrovio IDLType or standard TypedefDef handlers. The
	 * method_id restarts at 0 for each interface and must equal the case number in that
	 * interface's static _execute.
	 */
	public
	org.omg.CORBA.portable.MethodPointer[] _methods() {
		// The only IDLType operation listed is _get_type, served by the standard IDLType handler
		// at id 8. The extra creation and private_ operations sit under the valrovio Container at
		// id 10, and the standard Container operations sit at id 12.
		return new org.omg.CORBA.portable.MethodPointer[] {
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
			new org.omg.CORBA.portable.MethodPointer( "_set_members", 13, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_members", 13, 1 ),
		};
	}

	public
	boolean _execute( org.omg.CORBA.portable.MethodPointer method,
			  org.omg.CORBA.portable.InputStream _in,
			  org.omg.CORBA.portable.OutputStream _out ) {

		// The interface_id selects the handler, and method_id is handed through unchanged. For
		// example, ("traverse", 11, 0) takes case 11 into _TraversableImplBase with method_id 0,
		// and ("_get_members", 13, 1) takes case 13 into the standard StructDef handler with
		// method_id 1. Any interface_id outside 0 to 13 throws MARSHAL.
		switch( method.interface_id ) {
		case 0:
			return _execute( _this(), method.method_id, _in, _out );
		case 1:
			return _TypedefDefImplBase._execute( _this(), method.method_id, _in, _out );
		case 2:
			return _ContainedImplBase._execute( _this(), method.method_id, _in, _out );
		case 3:
			return _IRObjectImplBase._execute( _this(), method.method_id, _in, _out );
		case 4:
			return org.omg.CORBA._IRObjectImplBase._execute( _this(), method.method_id, _in, _out );
		case 5:
			return _VisitableImplBase._execute( _this(), method.method_id, _in, _out );
		case 6:
			return org.omg.CORBA._ContainedImplBase._execute( _this(), method.method_id, _in, _out );
		case 7:
			return _IDLTypeImplBase._execute( _this(), method.method_id, _in, _out );
		case 8:
			return org.omg.CORBA._IDLTypeImplBase._execute( _this(), method.method_id, _in, _out );
		case 9:
			return org.omg.CORBA._TypedefDefImplBase._execute( _this(), method.method_id, _in, _out );
		case 10:
			return _ContainerImplBase._execute( _this(), method.method_id, _in, _out );
		case 11:
			return _TraversableImplBase._execute( _this(), method.method_id, _in, _out );
		case 12:
			return org.omg.CORBA._ContainerImplBase._execute( _this(), method.method_id, _in, _out );
		case 13:
			return org.omg.CORBA._StructDefImplBase._execute( _this(), method.method_id, _in, _out );
		default:
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	public static
	boolean _execute( StructDef _this, int method_id,
			  org.omg.CORBA.portable.InputStream _in,
			  org.omg.CORBA.portable.OutputStream _out ) {

		// The switch holds only a default branch, so every method_id throws MARSHAL, the streams
		// are never touched and the method never returns normally. An operation added to the
		// valrovio StructDef interface would need a case here and an entry with interface_id 0 in
		// _methods.
		switch( method_id ) {

		default:
			throw new org.omg.CORBA.MARSHAL();
		}
	}

// Methods implemented by the derived class
	public abstract void comment(String comment);
	/**
	 * comment() and comment(String) are reached through _get_comment (3,1) and _set_comment (3,0)
	 * on the valrovio IRObject handler.
	 */
	public abstract String comment();
	public abstract void file_name(String file_name);
	public abstract String file_name();
	/**
	 * Read only: reached through _get_def_kind (4,1) on the standard IRObject handler, with no
	 * setter entry.
	 */
	public abstract org.omg.CORBA.DefinitionKind def_kind();
	public abstract void destroy();
	/**
	 * The four visitor methods are reached through method_ids 0 to 3 under index 5, the valrovio
	 * Visitable handler.
	 */
	public abstract boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean canVisit(String relname, com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean visit(com.valrovio.vbroker.ir.Visitor v);
	public abstract void id(String id);
	public abstract String id();
	public abstract void name(String name);
	public abstract String name();
	public abstract void version(String version);
	public abstract String version();
	public abstract org.omg.CORBA.Container defined_in();
	public abstract String absolute_name();
	public abstract org.omg.CORBA.Repository containing_repository();
	public abstract org.omg.CORBA.ContainedPackage.Description describe();
	public abstract void move(org.omg.CORBA.Container newcontainer, String newname, String newversion);
	/**
	 * type is read only and comes through _get_type (8,0) on the standard IDLType handler, not
	 * through the valrovio IDLType at index 7.
	 */
	public abstract org.omg.CORBA.TypeCode type();
	/**
	 * create_estruct and the two forward_declare methods use method_ids 0 to 2 on the valrovio
	 * Container handler at index 10, ahead of the private_ operations at 3 to 5.
	 */
	public abstract org.omg.CORBA.EstructDef create_estruct(String id, String name, String version, org.omg.CORBA.EstructDef super_estruct, org.omg.CORBA.StructMember[] members);
	public abstract org.omg.CORBA.EstructDef forward_declare_estruct(String id, String name, String version);
	public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, String version);
	/**
	 * private_lookup takes the same arguments as lookup_name plus an int ir_type. It is reached
	 * through (10,3), whereas lookup_name goes through the standard Container handler at (12,2).
	 */
	public abstract org.omg.CORBA.Contained[] private_lookup(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int ir_type);
	public abstract void private_add_name(com.valrovio.vbroker.ir.Contained node);
	public abstract void private_remove_name(com.valrovio.vbroker.ir.Contained node);
	/**
	 * traverse is the only operation listed under index 11, the valrovio Traversable handler.
	 */
	public abstract boolean traverse(com.valrovio.vbroker.ir.Visitor visitor);
	/**
	 * lookup through create_interface are method_ids 0 to 11 under index 12, in the same order as
	 * they are declared here.
	 */
	public abstract org.omg.CORBA.Contained lookup(String search_name);
	public abstract org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);
	public abstract org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);
	public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);
	public abstract org.omg.CORBA.ModuleDef create_module(String id, String name, String version);
	public abstract org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value);
	public abstract org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members);
	public abstract org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members);
	public abstract org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String[] members);
	public abstract org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType original_type);
	public abstract org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, org.omg.CORBA.StructMember[] members);
	public abstract org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces);
	/**
	 * members(StructMember[]) and members() answer _set_members (13,0) and _get_members (13,1)
	 * through the standard StructDef handler, not through this class's own static _execute.
	 */
	public abstract void members(org.omg.CORBA.StructMember[] members);
	public abstract org.omg.CORBA.StructMember[] members();
}
