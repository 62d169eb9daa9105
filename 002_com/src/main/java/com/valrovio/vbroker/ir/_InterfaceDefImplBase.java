/*
 * Server-side dispatch base for an Interface Repository entry that describes an interface. A
 * request arrives as a MethodPointer from the _methods table, and the instance _execute uses its
 * interface index to pick the static _execute of one inherited skeleton, passing this object
 * through _this() as the target. Only the two operations the type adds itself, isUsingWChar and
 * forward_declared, are decoded here, and a concrete subclass supplies every operation through the
 * abstract methods. The table's index pairs and both switches must stay in step, or a request
 * lands on the wrong method or raises MARSHAL.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA Interface Definition in Interface Repository.
 */
public abstract class _InterfaceDefImplBase extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.ir.InterfaceDef
{
    /**
     * Returns the servant itself; every branch of the instance _execute passes this value as the
     * target, so an override here would change which object each dispatched request reaches.
     */
    public com.valrovio.vbroker.ir.InterfaceDef _this()
    {
        return this;
    }
    protected com.valrovio.vbroker.ir.InterfaceDef _wrapper;

    protected _InterfaceDefImplBase(java.lang.String s)
    {
	super(s);
    }

    public _InterfaceDefImplBase()
    {
    }

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes the IDs
     * reported by every instance.
     */
    public String[] _ids() { return __ids; }
    /**
     * Repository IDs this servant answers to, with its own most-derived interface first; the
     * remaining entries cover every interface it inherits, in both the valrovio and the omg
     * flavours.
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
	"IDL:omg.org/CORBA/InterfaceDef:1.0"
    };

    /**
     * Each entry is (operation name, interface index, method index) and must agree with both
     * switches below: "isUsingWChar" is (0, 0), which the instance _execute sends to the static
     * _execute of this class, whose case 0 writes target.isUsingWChar(). Indices 6 and 9 have no
     * entry, so those branches are never chosen from this table; the 49 entries are rebuilt on
     * each call.
     */
    public MethodPointer[] _methods() {

	return new MethodPointer[] { 
	    new MethodPointer("isUsingWChar", 0, 0),
	    new MethodPointer("_get_forward_declared", 0, 1),
	    new MethodPointer("create_estruct", 1, 0),
	    new MethodPointer("forward_declare_estruct", 1, 1),
	    new MethodPointer("forward_declare_interface", 1, 2),
	    new MethodPointer("private_lookup", 1, 3),
	    new MethodPointer("private_add_name", 1, 4),
	    new MethodPointer("private_remove_name", 1, 5),
	    new MethodPointer("_set_comment", 2, 0),
	    new MethodPointer("_get_comment", 2, 1),
	    new MethodPointer("_set_file_name", 2, 2),
	    new MethodPointer("_get_file_name", 2, 3),
	    new MethodPointer("destroy", 3, 0),
	    new MethodPointer("_get_def_kind", 3, 1),
	    new MethodPointer("traverse", 4, 0),
	    new MethodPointer("lookup", 5, 0),
	    new MethodPointer("contents", 5, 1),
	    new MethodPointer("lookup_name", 5, 2),
	    new MethodPointer("describe_contents", 5, 3),
	    new MethodPointer("create_module", 5, 4),
	    new MethodPointer("create_constant", 5, 5),
	    new MethodPointer("create_struct", 5, 6),
	    new MethodPointer("create_union", 5, 7),
	    new MethodPointer("create_enum", 5, 8),
	    new MethodPointer("create_alias", 5, 9),
	    new MethodPointer("create_exception", 5, 10),
	    new MethodPointer("create_interface", 5, 11),
	    new MethodPointer("isVisited", 7, 0),
	    new MethodPointer("isSoftVisited", 7, 1),
	    new MethodPointer("canVisit", 7, 2),
	    new MethodPointer("visit", 7, 3),
	    new MethodPointer("describe", 8, 0),
	    new MethodPointer("move", 8, 1),
	    new MethodPointer("_set_id", 8, 2),
	    new MethodPointer("_get_id", 8, 3),
	    new MethodPointer("_set_name", 8, 4),
	    new MethodPointer("_get_name", 8, 5),
	    new MethodPointer("_set_version", 8, 6),
	    new MethodPointer("_get_version", 8, 7),
	    new MethodPointer("_get_defined_in", 8, 8),
	    new MethodPointer("_get_absolute_name", 8, 9),
	    new MethodPointer("_get_containing_repository", 8, 10),
	    new MethodPointer("_get_type", 10, 0),
	    new MethodPointer("is_a", 11, 0),
	    new MethodPointer("describe_interface", 11, 1),
	    new MethodPointer("create_attribute", 11, 2),
	    new MethodPointer("create_operation", 11, 3),
	    new MethodPointer("_set_base_interfaces", 11, 4),
	    new MethodPointer("_get_base_interfaces", 11, 5)
	};
    }

    public boolean _execute(MethodPointer methodPointer, InputStream in, 
				   OutputStream out) {

	// Interface index n picks the skeleton for entry n of __ids, so 0 is this class, 5 the omg
	// Container and 11 the omg InterfaceDef; the method index is passed on unchanged for that
	// skeleton's own switch.
	switch(methodPointer.interface_id) {

	case 0:
	    return _execute(_this(), methodPointer.method_id, in, out);

	case 1:
	    return _ContainerImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 2:
	    return _IRObjectImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 3:
	    return org.omg.CORBA._IRObjectImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 4:
	    return _TraversableImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 5:
	    return org.omg.CORBA._ContainerImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 6:
	    return _ContainedImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 7:
	    return _VisitableImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 8:
	    return org.omg.CORBA._ContainedImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 9:
	    return _IDLTypeImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 10:
	    return org.omg.CORBA._IDLTypeImplBase._execute(_this(), methodPointer.method_id, in, out);

	case 11:
	    return org.omg.CORBA._InterfaceDefImplBase._execute(_this(), methodPointer.method_id, in, out);

	// An interface index outside 0 to 11 raises MARSHAL before anything is written to out.
	default:
	    throw new org.omg.CORBA.MARSHAL();
	}
    }



    
    public static boolean _execute(com.valrovio.vbroker.ir.InterfaceDef target, int method_id,
				   InputStream in, OutputStream out) {

	// The in stream is never read because neither operation takes arguments; each case writes one
	// boolean to out and returns false.
	switch (method_id) {

	case 0:
	    out.write_boolean(target.isUsingWChar());
	    return false;

	case 1:
	    // The table's _get_forward_declared entry, (0, 1), lands here and is answered by the
	    // forward_declared accessor.
	    out.write_boolean(target.forward_declared());
	    return false;

	// A method index other than 0 or 1 under interface 0 raises MARSHAL.
	default:
	    throw new org.omg.CORBA.MARSHAL();
        }

    }

    /**
     * Supplies the reply for method index 1 of this class's own dispatch; isUsingWChar below
     * supplies method index 0.
     */
    public abstract boolean forward_declared();

    public abstract boolean isUsingWChar();

    /**
     * Listed as (1, 0), so the table routes this operation to _ContainerImplBase._execute with
     * method index 0; the two forward_declare and three private_ operations below follow as
     * indices 1 to 5 of the same interface.
     */
    public abstract org.omg.CORBA.EstructDef create_estruct(String new_id, 
							    String new_name, 
							    String new_version, 
							    org.omg.CORBA.EstructDef base, 
							    org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.EstructDef forward_declare_estruct(String new_id, 
								     String new_name, 
								     String new_version);

    public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(String new_id, 
									 String new_name, 
									 String new_version);

    public abstract org.omg.CORBA.Contained[] private_lookup(java.lang.String search_name, 
							     int levels_to_search, 
							     org.omg.CORBA.DefinitionKind limit_type, 
							     boolean exclude_inherited, 
							     int max_returns);

    public abstract void private_add_name(Contained con);

    public abstract void private_remove_name(Contained con);

    /**
     * The comment and file_name accessors are interface 2, the valrovio IRObject skeleton, each
     * setter just before its getter: _set_comment is 0, _get_comment 1.
     */
    public abstract void comment(String commentStr);

    public abstract java.lang.String comment();

    public abstract void file_name(String fileNameStr);

    public abstract java.lang.String file_name();

    /**
     * def_kind and destroy are listed under interface 3, the omg IRObject skeleton, as
     * _get_def_kind (3, 1) and destroy (3, 0).
     */
    public abstract org.omg.CORBA.DefinitionKind def_kind();

    public abstract void destroy();

    public abstract boolean traverse(Visitor visitor);

    /**
     * lookup through create_interface are the twelve operations of interface 5, the omg Container
     * skeleton, at method indices 0 to 11 in declaration order.
     */
    public abstract org.omg.CORBA.Contained lookup(java.lang.String search_name);

    public abstract org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, 
						       boolean exclude_inherited);

    public abstract org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name, 
							  int levels_to_search, 
							  org.omg.CORBA.DefinitionKind limit_type, 
							  boolean exclude_inherited);

    public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returns);

    public abstract org.omg.CORBA.ModuleDef create_module(String id, String name, String version);

    public abstract org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, 
							      org.omg.CORBA.IDLType type, 
							      org.omg.CORBA.Any value);

    public abstract org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.UnionDef create_union(String id, String name, String version, 
							org.omg.CORBA.IDLType discriminator_type, 
							org.omg.CORBA.UnionMember[] members);

    public abstract org.omg.CORBA.EnumDef create_enum(String id, String name, String version, java.lang.String[] members);

    public abstract org.omg.CORBA.AliasDef create_alias(String id, String name, String version, 
							org.omg.CORBA.IDLType original_type);

    public abstract org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, 
								org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, 
								org.omg.CORBA.InterfaceDef[] base_interfaces);

    /**
     * These four visitor methods are interface 7, the Visitable skeleton, at method indices 0 to 3
     * in the order declared.
     */
    public abstract boolean isVisited(Visitor visitor);

    public abstract boolean isSoftVisited(Visitor visitor);

    public abstract boolean canVisit(java.lang.String string, Visitor visitor);

    public abstract boolean visit(Visitor visitor);

    /**
     * The id, name and version accessors, with defined_in, absolute_name, containing_repository,
     * describe and move, make up the eleven entries of interface 8, the omg Contained skeleton;
     * describe is 0, move 1 and _set_id 2.
     */
    public abstract void id(String repoId);

    public abstract java.lang.String id();

    public abstract void name(String s);

    public abstract java.lang.String name();

    public abstract void version(String s);

    public abstract java.lang.String version();

    public abstract org.omg.CORBA.Container defined_in();

    public abstract java.lang.String absolute_name();

    public abstract org.omg.CORBA.Repository containing_repository();

    public abstract org.omg.CORBA.ContainedPackage.Description describe();

    public abstract void move(org.omg.CORBA.Container new_container,String new_name,String new_version);

    /**
     * _get_type is the only entry under interface 10, the omg IDLType skeleton.
     */
    public abstract org.omg.CORBA.TypeCode type();
 
    // attributes
    public abstract void base_interfaces(org.omg.CORBA.InterfaceDef[] s);

    /**
     * _set_base_interfaces and _get_base_interfaces are (11, 4) and (11, 5), routed with is_a,
     * describe_interface and the two create operations to the omg InterfaceDef skeleton.
     */
    public abstract org.omg.CORBA.InterfaceDef[] base_interfaces();
 
    public abstract boolean is_a(String interface_id);

    public abstract org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription describe_interface();

    public abstract org.omg.CORBA.AttributeDef create_attribute(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.AttributeMode mode);

    public abstract org.omg.CORBA.OperationDef create_operation(String id, String name, String version, org.omg.CORBA.IDLType result, org.omg.CORBA.OperationMode mode, org.omg.CORBA.ParameterDescription[] params, org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts);

}
