/*
 * Client stub for ArrayDef whose element type, element TypeCode and length operations all forward
 * to an inner standard CORBA ArrayDef stub sharing this stub's delegate; everything else is
 * inherited from _st_IDLType.
 */
package com.valrovio.vbroker.ir;

public class _st_ArrayDef
extends com.valrovio.vbroker.ir._st_IDLType
implements com.valrovio.vbroker.ir.ArrayDef
{
    public String[] _ids()
        {
        return __ids;
        }

    private static String[] __ids = {
        "IDL:valrovio.com/ir/ArrayDef:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/ArrayDef:1.0"
        };
    private org.omg.CORBA.ArrayDef __org_omg_CORBA_ArrayDef;
    /**
     * The parent delegate is set before the inner stub is created and handed the same delegate, so
     * both reach one remote ArrayDef; until this runs the inner field is null, so it must precede
     * any accessor call.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        __org_omg_CORBA_ArrayDef = new org.omg.CORBA._st_ArrayDef();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_ArrayDef)._set_delegate(del);
    }
    public void element_type_def(org.omg.CORBA.IDLType element_type_def)
        {
        __org_omg_CORBA_ArrayDef.element_type_def(element_type_def);
        }
    public org.omg.CORBA.IDLType element_type_def()
        {
        return __org_omg_CORBA_ArrayDef.element_type_def();
        }
    public org.omg.CORBA.TypeCode element_type()
        {
        return __org_omg_CORBA_ArrayDef.element_type();
        }
    public void length(int length)
        {
        __org_omg_CORBA_ArrayDef.length(length);
        }
    public int length()
        {
        return __org_omg_CORBA_ArrayDef.length();
        }
}
