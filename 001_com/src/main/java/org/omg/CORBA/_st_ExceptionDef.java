/*
 * Client stub for a remote interface repository exception definition. It inherits the Contained
 * operations from _st_Contained and adds remote attribute calls for the member list and the
 * exception's TypeCode, each of which sends its request again on TRANSIENT. Container operations
 * come from a second stub, a private _st_Container that _set_delegate builds and binds to the same
 * delegate, so that method must be called before any forwarded Container operation.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.OutputStream;

public class _st_ExceptionDef extends org.omg.CORBA._st_Contained implements org.omg.CORBA.ExceptionDef {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/ExceptionDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/Container:1.0"};

    /**
     * The id list names ExceptionDef first, then Contained, IRObject and Container; the static
     * array is returned itself and is shared by every instance.
     */
    public String [] _ids () {
        return __ids;
    }
    
    // mutators
    public void members(org.omg.CORBA.StructMember [] members) {
        // Sends the members in array order as one StructMember sequence under _set_members and
        // reads nothing from the reply.
        while(true) {
            try {
                OutputStream _output = _request("_set_members",true);

                org.omg.CORBA.StructMemberSeqHelper.write(_output,members);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // accesors
    public org.omg.CORBA.TypeCode type() {
        // type has no setter in this stub; the TypeCode is decoded from the reply with
        // read_TypeCode.
        while(true) {
            try {
                OutputStream _output = _request("_get_type",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * This getter pairs with members(StructMember[]); both use the _members attribute operation
     * names and the same StructMember sequence helper.
     */
    public org.omg.CORBA.StructMember [] members() {
        while(true) {
            try {
                OutputStream _output = _request("_get_members",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.StructMember [] _result = StructMemberSeqHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // Operations from parent Container
    private org.omg.CORBA.Container __org_omg_CORBA_Container;

    /**
     * The superclass binding comes first; then a new _st_Container is created and handed the same
     * delegate, so both stubs address one remote object. Calling this again discards the previous
     * helper.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        __org_omg_CORBA_Container = new _st_Container();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_Container)._set_delegate(delegate);
    }

    /**
     * This method and each one after it forward their arguments unchanged to the helper stub,
     * which marshals and retries on its own. Before _set_delegate runs, the helper is null, so a
     * call would throw NullPointerException.
     */
    public org.omg.CORBA.Contained [] lookup_name(java.lang.String search_name,      int levels_to_search,
                                  org.omg.CORBA.DefinitionKind limit_type,
                                  boolean exclude_inherited) {
        return __org_omg_CORBA_Container.lookup_name(search_name, levels_to_search,
                                                     limit_type, exclude_inherited);
    }

    public org.omg.CORBA.StructDef create_struct(java.lang.String id, java.lang.String name,
                                 java.lang.String version,
                                 org.omg.CORBA.StructMember [] members) {
        return __org_omg_CORBA_Container.create_struct(id, name, version, members);
    }

    /**
     * All arguments, including the count limit max_returned_objs, pass to the helper as given;
     * nothing is checked or trimmed here.
     */
    public Description [] describe_contents(org.omg.CORBA.DefinitionKind limit_type,
                                              boolean exclude_inherited,
                                              int max_returned_objs) {
        return __org_omg_CORBA_Container.describe_contents(limit_type, exclude_inherited,
                                                       max_returned_objs);
    }

    public org.omg.CORBA.Contained lookup(java.lang.String search_name) {
        return __org_omg_CORBA_Container.lookup(search_name);
    }

    public ExceptionDef create_exception(java.lang.String id,
                                         java.lang.String name,
                                         java.lang.String version,
                                         org.omg.CORBA.StructMember [] members) {
        return __org_omg_CORBA_Container.create_exception(id, name, version, members);
    }

    public ConstantDef create_constant(java.lang.String id, java.lang.String name, 
                                       java.lang.String version,
                                       org.omg.CORBA.IDLType type,
                                       org.omg.CORBA.Any value) {
        return __org_omg_CORBA_Container.create_constant(id, name, version, type, value);
    }

    public org.omg.CORBA.ModuleDef create_module(java.lang.String id, java.lang.String name, 
                                                 java.lang.String version) {
        return __org_omg_CORBA_Container.create_module(id, name, version);
    }

    public Contained [] contents(DefinitionKind limit_type, boolean exclude_inherited) {
        return __org_omg_CORBA_Container.contents(limit_type, exclude_inherited);
    }
    
    /**
     * Each create_ forwarder returns the helper's result directly, with no caching and no local
     * record of the new definition.
     */
    public UnionDef create_union(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type, org.omg.CORBA.UnionMember [] members) {
        return __org_omg_CORBA_Container.create_union(id, name, version, original_type, members);
    }
    
    public AliasDef create_alias(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type) {
        return __org_omg_CORBA_Container.create_alias(id, name, version, original_type);
    }

    public EnumDef create_enum(java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String [] members) {
        return __org_omg_CORBA_Container.create_enum(id, name, version, members);
    }

    public InterfaceDef create_interface(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef [] base_interfaces) {
        return __org_omg_CORBA_Container.create_interface(id, name, version, base_interfaces);
    }
}
