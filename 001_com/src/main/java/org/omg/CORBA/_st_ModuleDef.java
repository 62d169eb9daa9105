/*
 * Client stub for a remote module definition: container operations are inherited from
 * _st_Container, and the Contained operations are forwarded to a private _st_Contained helper that
 * _set_delegate binds to the same delegate.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _st_ModuleDef extends org.omg.CORBA._st_Container implements org.omg.CORBA.ModuleDef {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/ModuleDef:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/Contained:1.0"};

    /**
     * Returns the shared static id list itself, with ModuleDef first.
     */
    public String [] _ids () {
        return __ids;
    }
    
    // Operations from parent Contained
    private org.omg.CORBA.Contained __org_omg_CORBA_Contained;

    /**
     * Binds this stub first, then builds the Contained helper on the same delegate; calling this
     * again replaces the helper.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        __org_omg_CORBA_Contained = new _st_Contained();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_Contained)._set_delegate(delegate);
    }

    /**
     * This method and each one after it forward unchanged to the helper; before _set_delegate
     * runs, the helper is null and the call throws NullPointerException.
     */
    public void move(Container new_container, String new_name, String new_version) {
        __org_omg_CORBA_Contained.move(new_container, new_name, new_version);
    }

    public Description describe() {
        return __org_omg_CORBA_Contained.describe();
    }

    public String absolute_name() {
        return __org_omg_CORBA_Contained.absolute_name();
    }

    public Repository containing_repository() {
        return __org_omg_CORBA_Contained.containing_repository();
    }

    public Container defined_in() {
        return __org_omg_CORBA_Contained.defined_in();
    }

    public void version(String value) {
        __org_omg_CORBA_Contained.version(value);
    }

    public String version() {
        return __org_omg_CORBA_Contained.version();
    }

    public void id(String value) {
        __org_omg_CORBA_Contained.id(value);
    }

    public String id() {
        return __org_omg_CORBA_Contained.id();
    }

    public void name(String value) {
        __org_omg_CORBA_Contained.name(value);
    }

    public String name() {
        return __org_omg_CORBA_Contained.name();
    }
}
