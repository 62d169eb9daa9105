/*
 * Server-side skeleton base for a repository definition of a union type. A concrete subclass
 * supplies the abstract operations, and incoming requests reach them through a two-level table.
 * _methods lists each operation by wire name with an interface id and a method id, and _ids lists
 * the repository ids. _execute uses the interface id to pick a static dispatcher and hands it this
 * object and the method id. The interface id is the index into __ids, so the __ids order, the
 * _methods entries and the switch cases must be kept in step.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.Skeleton;

  /**
   * Describes a complete union
   */
public abstract class _UnionDefImplBase extends Skeleton implements UnionDef {

	protected UnionDef _wrapper;

	/**
	 * Returns the object itself; _execute passes this as the target to each static dispatcher, so
	 * the abstract methods of this object are what the dispatchers act on.
	 */
	public UnionDef _this() { return this; }

	/**
	 * Passes the given POA name on to the Skeleton constructor; the no-argument form below calls
	 * Skeleton's default constructor instead.
	 */
	protected _UnionDefImplBase(String poaName) {
		super(poaName);
	}

	public _UnionDefImplBase() {
		super();
	}

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into it
     * changes the ids seen by every instance.
     */
    public String[] _ids() { return __ids; }

    /**
     * Entry n of this list is the interface that case n of _execute serves: entry 0 is this union
     * type and entry 13 is the standard CORBA union type, with the inherited interfaces between
     * them. Moving an entry without renumbering the switch and the _methods table sends requests
     * to the wrong dispatcher.
     */
    private static String[] __ids = { "IDL:valrovio.com/ir/UnionDef:1.0", 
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
"IDL:omg.org/CORBA/UnionDef:1.0" };

    /**
     * Builds a fresh table on each call; each entry pairs an operation name with an interface id
     * and a method id within that interface. Attribute accessors appear as _get_ and _set_ names,
     * for example _get_members maps to interface 13, method 4. Interface ids 0, 1, 2, 7 and 9 have
     * no entries here.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("_set_comment", 3, 0), new org.omg.CORBA.portable.MethodPointer("_get_comment", 3, 1), new org.omg.CORBA.portable.MethodPointer("_set_file_name", 3, 2), new org.omg.CORBA.portable.MethodPointer("_get_file_name", 3, 3), new org.omg.CORBA.portable.MethodPointer("destroy", 4, 0), new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 4, 1), new org.omg.CORBA.portable.MethodPointer("isVisited", 5, 0), new org.omg.CORBA.portable.MethodPointer("isSoftVisited", 5, 1), new org.omg.CORBA.portable.MethodPointer("canVisit", 5, 2), new org.omg.CORBA.portable.MethodPointer("visit", 5, 3), new org.omg.CORBA.portable.MethodPointer("describe", 6, 0), new org.omg.CORBA.portable.MethodPointer("move", 6, 1), new org.omg.CORBA.portable.MethodPointer("_set_id", 6, 2), new org.omg.CORBA.portable.MethodPointer("_get_id", 6, 3), new org.omg.CORBA.portable.MethodPointer("_set_name", 6, 4), new org.omg.CORBA.portable.MethodPointer("_get_name", 6, 5), new org.omg.CORBA.portable.MethodPointer("_set_version", 6, 6), new org.omg.CORBA.portable.MethodPointer("_get_version", 6, 7), new org.omg.CORBA.portable.MethodPointer("_get_defined_in", 6, 8), new org.omg.CORBA.portable.MethodPointer("_get_absolute_name", 6, 9), new org.omg.CORBA.portable.MethodPointer("_get_containing_repository", 6, 10), new org.omg.CORBA.portable.MethodPointer("_get_type", 8, 0), new org.omg.CORBA.portable.MethodPointer("create_estruct", 10, 0), new org.omg.CORBA.portable.MethodPointer("forward_declare_estruct", 10, 1), new org.omg.CORBA.portable.MethodPointer("forward_declare_interface", 10, 2), new org.omg.CORBA.portable.MethodPointer("private_lookup", 10, 3), new org.omg.CORBA.portable.MethodPointer("private_add_name", 10, 4), new org.omg.CORBA.portable.MethodPointer("private_remove_name", 10, 5), new org.omg.CORBA.portable.MethodPointer("traverse", 11, 0), new org.omg.CORBA.portable.MethodPointer("lookup", 12, 0), new org.omg.CORBA.portable.MethodPointer("contents", 12, 1), new org.omg.CORBA.portable.MethodPointer("lookup_name", 12, 2), new org.omg.CORBA.portable.MethodPointer("describe_contents", 12, 3), new org.omg.CORBA.portable.MethodPointer("create_module", 12, 4), new org.omg.CORBA.portable.MethodPointer("create_constant", 12, 5), new org.omg.CORBA.portable.MethodPointer("create_struct", 12, 6), new org.omg.CORBA.portable.MethodPointer("create_union", 12, 7), new org.omg.CORBA.portable.MethodPointer("create_enum", 12, 8), new org.omg.CORBA.portable.MethodPointer("create_alias", 12, 9), new org.omg.CORBA.portable.MethodPointer("create_exception", 12, 10), new org.omg.CORBA.portable.MethodPointer("create_interface", 12, 11), new org.omg.CORBA.portable.MethodPointer("_get_discriminator_type", 13, 0), new org.omg.CORBA.portable.MethodPointer("_set_discriminator_type_def", 13, 1), new org.omg.CORBA.portable.MethodPointer("_get_discriminator_type_def", 13, 2), new org.omg.CORBA.portable.MethodPointer("_set_members", 13, 3), new org.omg.CORBA.portable.MethodPointer("_get_members", 13, 4)}; }

    /**
     * Routes one request: the interface id chooses the static dispatcher and the method id is
     * handed to it unchanged. For example, isVisited carries (5, 0), so case 5 calls the Visitable
     * dispatcher with method 0, which reads a Visitor from input and writes the boolean result of
     * isVisited to output.
     */
    public boolean _execute (org.omg.CORBA.portable.MethodPointer method,  org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output)
    {
	switch(method.interface_id)
	    {
	    case 0:
		return _execute(_this(), method.method_id, input, output);
	    case 1:
		return _TypedefDefImplBase._execute(_this(), method.method_id, input, output);
	    case 2:
		return _ContainedImplBase._execute(_this(), method.method_id, input, output);
	    case 3:
		return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
	    case 4:
		return org.omg.CORBA._IRObjectImplBase._execute(_this(), method.method_id, input, output);
	    case 5:
		return _VisitableImplBase._execute(_this(), method.method_id, input, output);
	    case 6:
		return org.omg.CORBA._ContainedImplBase._execute(_this(), method.method_id, input, output);
	    case 7:
		return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
	    case 8:
		return org.omg.CORBA._IDLTypeImplBase._execute(_this(), method.method_id, input, output);
	    case 9:
		return org.omg.CORBA._TypedefDefImplBase._execute(_this(), method.method_id, input, output);
	    case 10:
		return _ContainerImplBase._execute(_this(), method.method_id, input, output);
	    case 11:
		return _TraversableImplBase._execute(_this(), method.method_id, input, output);
	    case 12:
		return org.omg.CORBA._ContainerImplBase._execute(_this(), method.method_id, input, output);
	    case 13:
		return org.omg.CORBA._UnionDefImplBase._execute(_this(), method.method_id, input, output);
		// An interface id outside 0 to 13 is treated as a malformed request and raises MARSHAL.
		default :
		    throw new org.omg.CORBA.MARSHAL();
	    }
	}

    /**
     * Dispatcher for operations declared directly on this interface; it has no cases, so any
     * method id, including one routed from case 0 above, ends in MARSHAL. The union's own
     * accessors are reached through interface 13 instead.
     */
    public static boolean _execute (com.valrovio.vbroker.ir.UnionDef target, 
					int method,  
				org.omg.CORBA.portable.InputStream input,
				org.omg.CORBA.portable.OutputStream output)
	{
	    switch(method)
		{
		default :
		    throw new org.omg.CORBA.MARSHAL();
		}
	}

/**
 * A concrete subclass implements these. One-argument and no-argument pairs such as comment(String)
 * and comment() are the setter and getter of an IDL attribute, listed in the table as _set_comment
 * and _get_comment.
 */
public abstract void comment(String arg);
public abstract String comment();
public abstract void file_name(String arg);
public abstract String file_name();
public abstract org.omg.CORBA.DefinitionKind def_kind();
public abstract void destroy();
public abstract boolean isVisited(Visitor visitor);
public abstract boolean isSoftVisited(Visitor visitor);
public abstract boolean canVisit(String visitFilter, Visitor visitor);
public abstract boolean visit(Visitor visitor);
public abstract void id(String arg);
public abstract String id();
public abstract void name(String arg);
public abstract String name();
public abstract void version(String arg);
public abstract String version();
public abstract org.omg.CORBA.Container defined_in();
public abstract String absolute_name();
public abstract org.omg.CORBA.Repository containing_repository();
public abstract org.omg.CORBA.ContainedPackage.Description describe();
public abstract void move(org.omg.CORBA.Container new_container, String new_name, String new_version);
public abstract org.omg.CORBA.TypeCode type();
public abstract org.omg.CORBA.EstructDef create_estruct(String id, String name, String version, org.omg.CORBA.EstructDef base_type, org.omg.CORBA.StructMember[] members);
public abstract org.omg.CORBA.EstructDef forward_declare_estruct(String id, String name, String version);
public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, String version);
public abstract org.omg.CORBA.Contained[] private_lookup(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind dk, boolean exclude_inherited, int max_returned_objs);
public abstract void private_add_name(Contained contained);
public abstract void private_remove_name(Contained contained);
public abstract boolean traverse(Visitor visitor);
public abstract org.omg.CORBA.Contained lookup(String search_name);
public abstract org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind dk, boolean exclude_inherited);
public abstract org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind dk, boolean exclude_inherited);
public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind dk, boolean exclude_inherited, int max_returned_objs);
public abstract org.omg.CORBA.ModuleDef create_module(String id, String name, String version);
public abstract org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value);
public abstract org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members);
public abstract org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members);
public abstract org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String[] members);
public abstract org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType original_type);
public abstract org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, org.omg.CORBA.StructMember[] members);
public abstract org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces);
/**
 * The union-specific accessors, all listed under interface 13: discriminator_type has only a
 * getter, while discriminator_type_def and members each have both a setter and a getter.
 */
public abstract org.omg.CORBA.TypeCode discriminator_type();
public abstract void discriminator_type_def(org.omg.CORBA.IDLType arg);
public abstract org.omg.CORBA.IDLType discriminator_type_def();
public abstract void members(org.omg.CORBA.UnionMember[] arg);
public abstract org.omg.CORBA.UnionMember[] members();
}
