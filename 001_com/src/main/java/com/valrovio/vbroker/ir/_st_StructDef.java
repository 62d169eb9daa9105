package com.valrovio.vbroker.ir;

/**
 * Stub for a struct definition in the Interface Repository.
 *
 * <p>Struct members are represented by the <code>StructMember</code> struct.
 * The <code>members</code> attribute represents an ordered list of the members of the struct.
 *
 * The <code>StructDef</code> interface inherits from the <code>IDLType</code>,
 * <code>Container</code>, <code>Contained</code>, <code>TypedefDef</code>,
 * <code>Visitable</code>, and <code>Traversable</code> interfaces. Container,
 * Traversable and StructDef operations are forwarded to inner stubs that share
 * this object's delegate.
 */

public class _st_StructDef extends _st_TypedefDef implements StructDef {
    /**
     * The first id is the most derived type; the rest are the interfaces this stub also answers
     * to.
     */
    public String[]
    _ids() {
	// The same array is returned on every call.
	return __ids;
    }

    /**
     * Every interface is listed under both its valrovio.com id and its omg.org id, except
     * Visitable and Traversable, which have only valrovio.com ids.
     */
    private static String[] __ids = {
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
        "IDL:omg.org/CORBA/StructDef:1.0"
    };

    /**
     * Each inner stub is created in _set_delegate, so every forwarded operation below needs a
     * delegate set first or it meets a null field.
     */
    private Container __com_valrovio_vbroker_ir_Container;
    private Traversable __com_valrovio_vbroker_ir_Traversable;
    private org.omg.CORBA.Container __org_omg_CORBA_Container;
    private org.omg.CORBA.StructDef __org_omg_CORBA_StructDef;

    /**
     * The parent stub gets the delegate first. Then the four inner stubs are rebuilt on the same
     * delegate, so whichever stub marshals a request, it reaches the one remote struct definition.
     * Each call replaces the previous inner stubs.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate d) {
	super._set_delegate(d);
    	__com_valrovio_vbroker_ir_Container = new _st_Container();
	((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Container)._set_delegate(d);
    	__com_valrovio_vbroker_ir_Traversable = new _st_Traversable();
	((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Traversable)._set_delegate(d);
    	__org_omg_CORBA_Container = new org.omg.CORBA._st_Container();
	((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_Container)._set_delegate(d);
    	__org_omg_CORBA_StructDef = new org.omg.CORBA._st_StructDef();
	((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_StructDef)._set_delegate(d);
    }

    /**
     * Extension operations go through the valrovio Container stub; standard OMG operations go
     * through the org.omg.CORBA Container stub. Both share this object's delegate, so the choice
     * only decides which stub builds the request.
     */
    public org.omg.CORBA.Contained[] private_lookup(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int depth) {
	return this.__com_valrovio_vbroker_ir_Container.private_lookup(search_name, levels_to_search, limit_type, exclude_inherited, depth);
    }

    public org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
	// Standard lookup by scoped name, through the OMG Container stub.
	return this.__org_omg_CORBA_Container.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
    }

    public org.omg.CORBA.EstructDef forward_declare_estruct(String id, String name, String version) {
	// Forward declarations go through the valrovio Container stub, while create_struct and the
	// other standard create operations use the OMG stub.
	return this.__com_valrovio_vbroker_ir_Container.forward_declare_estruct(id, name, version);
    }

    public org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
	return this.__org_omg_CORBA_Container.create_struct(id, name, version, members);
    }

    public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
	// Standard description of contents through the OMG Container stub, with max_returned_objs
	// passed on unchanged.
	return this.__org_omg_CORBA_Container.describe_contents(limit_type, exclude_inherited, max_returned_objs);
    }

    public org.omg.CORBA.Contained lookup(String search_name) {
	return this.__org_omg_CORBA_Container.lookup(search_name);
    }

    public org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
	return this.__org_omg_CORBA_Container.create_exception(id, name, version, members);
    }

    public org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
	return this.__org_omg_CORBA_Container.create_constant(id, name, version, type, value);
    }

    public org.omg.CORBA.ModuleDef create_module(String id, String name, String version) {
	return this.__org_omg_CORBA_Container.create_module(id, name, version);
    }

    public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
	return this.__org_omg_CORBA_Container.contents(limit_type, exclude_inherited);
    }

    /**
     * Traversal is the one valrovio Traversable operation, so it has its own inner stub.
     */
    public boolean traverse(Visitor visitor) {
	return this.__com_valrovio_vbroker_ir_Traversable.traverse(visitor);
    }

    public void private_remove_name(Contained the_contained) {
	this.__com_valrovio_vbroker_ir_Container.private_remove_name(the_contained);
    }

    public org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members) {
	return this.__org_omg_CORBA_Container.create_union(id, name, version, discriminator_type, members);
    }

    public org.omg.CORBA.EstructDef create_estruct(String id, String name, String version, org.omg.CORBA.EstructDef parent, org.omg.CORBA.StructMember[] members) {
	// Estruct creation is an extension, so it uses the valrovio Container stub.
	return this.__com_valrovio_vbroker_ir_Container.create_estruct(id, name, version, parent, members);
    }

    public org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType original_type) {
	return this.__org_omg_CORBA_Container.create_alias(id, name, version, original_type);
    }

    /**
     * Writes the ordered member list on the remote struct; members() reads it back.
     */
    public void members(org.omg.CORBA.StructMember[] members) {
	// The struct's own attribute goes through the inner OMG StructDef stub, not through the parent
	// stub of this object.
	this.__org_omg_CORBA_StructDef.members(members);
    }

    public org.omg.CORBA.StructMember[] members() {
	return this.__org_omg_CORBA_StructDef.members();
    }

    /**
     * Together with private_remove_name, this maintains the container's name entries through the
     * valrovio Container stub.
     */
    public void private_add_name(Contained the_contained) {
	this.__com_valrovio_vbroker_ir_Container.private_add_name(the_contained);
    }

    public org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String[] members) {
	return this.__org_omg_CORBA_Container.create_enum(id, name, version, members);
    }

    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces) {
	return this.__org_omg_CORBA_Container.create_interface(id, name, version, base_interfaces);
    }

    public org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, String version) {
	// Unlike create_interface, this forward declaration goes through the valrovio Container stub.
	return this.__com_valrovio_vbroker_ir_Container.forward_declare_interface(id, name, version);
    }
}
