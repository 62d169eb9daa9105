/*
 * Client-side stub for a remote union definition, which in the repository is both a typedef and a
 * container of nested definitions. The discriminator type and the members attribute are marshalled
 * here through their helpers. Each of these accessors calls itself again on TRANSIENT, with no
 * limit. Typedef, Contained and IDLType calls come from the _st_TypedefDef superclass. Container
 * calls are forwarded to a separate _st_Container stub, which _set_delegate creates on the same
 * delegate so that both stubs talk to the same remote union. A Container method used before
 * _set_delegate has run finds the forwarding field null.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _st_UnionDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.UnionDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Container is advertised here although the superclass chain does not implement it; the
     * forwarding methods near the end of the class cover it.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/UnionDef:1.0", 
        "IDL:omg.org/CORBA/TypedefDef:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/Container:1.0"};

    // Container operations are forwarded to a stub sharing this object's delegate
    private Container __org_omg_CORBA_Container;

    public org.omg.CORBA.TypeCode discriminator_type() {
        try {
            // The discriminator is only readable as a TypeCode; to change it, set
            // discriminator_type_def instead.
            return this._invoke(this._request("_get_discriminator_type", true), null).read_TypeCode();
        } catch (TRANSIENT $ex) {
            return this.discriminator_type();
        }
    }

    public void discriminator_type_def(org.omg.CORBA.IDLType disc_type_def) {
        try {
            OutputStream out = this._request("_set_discriminator_type_def", true);
            // The discriminator type goes out as an IDLType object reference written by its
            // helper.
            org.omg.CORBA.IDLTypeHelper.write(out, disc_type_def);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.discriminator_type_def(disc_type_def);
        }
    }

    public org.omg.CORBA.IDLType discriminator_type_def() {
        try {
            // Returns the discriminator as a repository object, whereas discriminator_type returns
            // only its TypeCode.
            return org.omg.CORBA.IDLTypeHelper.read(this._invoke(this._request("_get_discriminator_type_def", true), null));
        } catch (TRANSIENT $ex) {
            return this.discriminator_type_def();
        }
    }

    public void members(org.omg.CORBA.UnionMember[] members) {
        try {
            OutputStream out = this._request("_set_members", true);
            // The whole member array is sent as one sequence; each UnionMember is written by the
            // UnionMemberSeq helper together with its case label.
            org.omg.CORBA.UnionMemberSeqHelper.write(out, members);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.members(members);
        }
    }

    public org.omg.CORBA.UnionMember[] members() {
        try {
            // Reads back the full member sequence in one reply; an empty union yields a
            // zero-length array.
            return org.omg.CORBA.UnionMemberSeqHelper.read(this._invoke(this._request("_get_members", true), null));
        } catch (TRANSIENT $ex) {
            return this.members();
        }
    }

    /**
     * Setting the delegate also rebuilds the Container forwarding stub, so the Container methods
     * below depend on this call.
     */
    public void _set_delegate(Delegate delegate) {
        // The superclass delegate is updated before the helper is built, so attribute calls and
        // Container calls share one delegate.
        super._set_delegate(delegate);
        // Each call swaps in a fresh helper stub, so Container calls never go through an earlier
        // delegate.
        __org_omg_CORBA_Container = new _st_Container();
        ((ObjectImpl) __org_omg_CORBA_Container)._set_delegate(delegate);
    }

    public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
        // Forwarded as is; TRANSIENT handling is left to the helper stub, since this method does
        // not catch it.
        return __org_omg_CORBA_Container.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
    }

    public StructDef create_struct(String id, String name, String version, StructMember[] members) {
        return __org_omg_CORBA_Container.create_struct(id, name, version, members);
    }

    public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
        // max_returned_objs is passed through unchanged, so any limit on the result count is
        // applied remotely.
        return __org_omg_CORBA_Container.describe_contents(limit_type, exclude_inherited, max_returned_objs);
    }

    public Contained lookup(String search_name) {
        // Looks up the name relative to this union, because the helper addresses the same remote
        // object.
        return __org_omg_CORBA_Container.lookup(search_name);
    }

    public ExceptionDef create_exception(String id, String name, String version, StructMember[] members) {
        return __org_omg_CORBA_Container.create_exception(id, name, version, members);
    }

    public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value) {
        return __org_omg_CORBA_Container.create_constant(id, name, version, type, value);
    }

    public ModuleDef create_module(String id, String name, String version) {
        return __org_omg_CORBA_Container.create_module(id, name, version);
    }

    public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
        return __org_omg_CORBA_Container.contents(limit_type, exclude_inherited);
    }

    public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members) {
        // Defines a nested union inside this union, through the shared delegate.
        return __org_omg_CORBA_Container.create_union(id, name, version, discriminator_type, members);
    }

    public AliasDef create_alias(String id, String name, String version, IDLType original_type) {
        return __org_omg_CORBA_Container.create_alias(id, name, version, original_type);
    }

    public EnumDef create_enum(String id, String name, String version, String[] members) {
        // Enum member names are passed as plain strings, exactly as given.
        return __org_omg_CORBA_Container.create_enum(id, name, version, members);
    }

    public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces) {
        // Like every forwarder here, this returns whatever reference the helper stub reads from
        // the reply.
        return __org_omg_CORBA_Container.create_interface(id, name, version, base_interfaces);
    }
    
}
