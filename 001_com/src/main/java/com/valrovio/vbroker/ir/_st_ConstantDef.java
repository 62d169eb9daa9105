/*
 * Client stub for ConstantDef whose type, value and type_def operations forward to an inner
 * standard CORBA ConstantDef stub bound to the same delegate; naming, moving and visiting are
 * inherited from _st_Contained.
 */
package com.valrovio.vbroker.ir;

public class _st_ConstantDef
extends com.valrovio.vbroker.ir._st_Contained
implements com.valrovio.vbroker.ir.ConstantDef
{
    public String[] _ids()
        {
        return __ids;
        }

    /**
     * These ids, returned by _ids, name ConstantDef and every interface it extends under both id
     * prefixes.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/ir/ConstantDef:1.0",
        "IDL:valrovio.com/ir/Contained:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Visitable:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/ConstantDef:1.0"
        };
    private org.omg.CORBA.ConstantDef __org_omg_CORBA_ConstantDef;
    /**
     * Must run before any forwarding method, since the inner stub is created here; super runs
     * first so the parent classes set up their own inner stubs too.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        __org_omg_CORBA_ConstantDef = new org.omg.CORBA._st_ConstantDef();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_ConstantDef)._set_delegate(del);
    }
    public org.omg.CORBA.TypeCode type()
        {
        return __org_omg_CORBA_ConstantDef.type();
        }
    public void value(org.omg.CORBA.Any value)
        {
        __org_omg_CORBA_ConstantDef.value(value);
        }
    public org.omg.CORBA.Any value()
        {
        return __org_omg_CORBA_ConstantDef.value();
        }
    public void type_def(org.omg.CORBA.IDLType type_def)
        {
        __org_omg_CORBA_ConstantDef.type_def(type_def);
        }
    public org.omg.CORBA.IDLType type_def()
        {
        return __org_omg_CORBA_ConstantDef.type_def();
        }
}
