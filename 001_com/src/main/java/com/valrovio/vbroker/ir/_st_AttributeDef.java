/*
 * Client stub for AttributeDef: type, type_def and mode go to an inner standard CORBA AttributeDef
 * stub, while isUsingWChar is invoked remotely through this stub's own request methods. Contained
 * and visiting operations are inherited from _st_Contained.
 */
package com.valrovio.vbroker.ir;

public class _st_AttributeDef
extends com.valrovio.vbroker.ir._st_Contained
implements com.valrovio.vbroker.ir.AttributeDef
{
    public boolean isUsingWChar()
        {
        // Sends a request named isUsingWChar that expects a response and reads the reply as a
        // single boolean.
        try {
            org.omg.CORBA.portable.OutputStream _req = _request("isUsingWChar",true);
            return _invoke(_req,null).read_boolean();
        } catch (org.omg.CORBA.TRANSIENT _exc) {
            return isUsingWChar();
        }
        }
    public String[] _ids()
        {
        return __ids;
        }

    private static String[] __ids = {
        "IDL:valrovio.com/ir/AttributeDef:1.0",
        "IDL:valrovio.com/ir/Contained:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Visitable:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/AttributeDef:1.0"
        };
    private org.omg.CORBA.AttributeDef __org_omg_CORBA_AttributeDef;
    /**
     * Setting a new delegate also replaces the inner stub, keeping both on one delegate.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        __org_omg_CORBA_AttributeDef = new org.omg.CORBA._st_AttributeDef();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_AttributeDef)._set_delegate(del);
    }
    public org.omg.CORBA.TypeCode type()
        {
        return __org_omg_CORBA_AttributeDef.type();
        }
    public void type_def(org.omg.CORBA.IDLType type_def)
        {
        __org_omg_CORBA_AttributeDef.type_def(type_def);
        }
    public org.omg.CORBA.IDLType type_def()
        {
        return __org_omg_CORBA_AttributeDef.type_def();
        }
    public void mode(org.omg.CORBA.AttributeMode mode)
        {
        __org_omg_CORBA_AttributeDef.mode(mode);
        }
    public org.omg.CORBA.AttributeMode mode()
        {
        return __org_omg_CORBA_AttributeDef.mode();
        }
}
