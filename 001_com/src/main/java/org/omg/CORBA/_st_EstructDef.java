/*
 * Client stub for a remote interface repository definition of an extended struct; it takes typedef
 * behaviour from _st_TypedefDef and adds container operations. Its own methods get and set the
 * member list and the base definition, and read the base TypeCode, through _get_ and _set_
 * attribute requests that are sent again on TRANSIENT. The Container operations are not inherited:
 * they are forwarded to a private _st_Container stub that _set_delegate creates and points at the
 * same delegate, so _set_delegate has to run before any of them is called.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.OutputStream;

public class _st_EstructDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.EstructDef {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/EstructDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/Container:1.0"};

    /**
     * Returns the shared static list: this interface's id first, then TypedefDef, Contained,
     * IRObject, IDLType and Container. The array itself is handed out, so callers must leave it
     * unchanged.
     */
    public String [] _ids () {
        return __ids;
    }
    
    // mutators
    public void members(org.omg.CORBA.StructMember [] members) {
        // Members are written in array order with StructMemberSeqHelper; the reply has no result
        // to read.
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

    /**
     * Sets the base struct definition by writing its reference with EstructDefHelper under
     * _set_base_def; base_def() reads it back from _get_base_def.
     */
    public void base_def(org.omg.CORBA.EstructDef value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_base_def",true);

                EstructDefHelper.write(_output,value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // accesors
    public org.omg.CORBA.TypeCode base() {
        // There is only a getter for base, so this stub can read the base TypeCode but not set it;
        // the value is decoded straight from the reply with read_TypeCode.
        while(true) {
            try {
                OutputStream _output = _request("_get_base",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * This getter pairs with the base_def setter and decodes the reference with the same
     * EstructDefHelper used for writing.
     */
    public org.omg.CORBA.EstructDef base_def() {
        while(true) {
            try {
                OutputStream _output = _request("_get_base_def",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.EstructDef _result = EstructDefHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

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
     * Calls the inherited version first so this stub is bound, then creates a new _st_Container
     * and gives it the same delegate, so forwarded Container calls reach the same remote object.
     * Calling it again replaces the helper with a new one.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        __org_omg_CORBA_Container = new _st_Container();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_Container)._set_delegate(delegate);
    }

    /**
     * Each Container operation below forwards in one line to the helper stub, which does its own
     * marshalling and retries. Until _set_delegate has run, the helper field is null and these
     * calls throw NullPointerException.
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
     * The create_ forwarders return whatever definition reference the helper gives back; nothing
     * here keeps a local record of the new objects.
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
