/*
 * Client stub for AliasDef that answers to both this package's and the standard CORBA repository
 * ids and forwards the original_type_def accessors to an inner org.omg.CORBA._st_AliasDef stub.
 * Both stubs share one delegate, so they address the same remote object.
 */
package com.valrovio.vbroker.ir;

public class _st_AliasDef
extends com.valrovio.vbroker.ir._st_TypedefDef
implements com.valrovio.vbroker.ir.AliasDef
{
    public String[] _ids()
        {
        return __ids;
        }

    /**
     * These are what _ids reports: this interface and each inherited one under both id prefixes.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/ir/AliasDef:1.0",
        "IDL:valrovio.com/ir/TypedefDef:1.0",
        "IDL:valrovio.com/ir/Contained:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Visitable:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/AliasDef:1.0"
        };
    private org.omg.CORBA.AliasDef __org_omg_CORBA_AliasDef;
    /**
     * The inner stub exists only after this runs, so a delegate must be set before the accessors
     * below are used.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        __org_omg_CORBA_AliasDef = new org.omg.CORBA._st_AliasDef();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_AliasDef)._set_delegate(del);
    }
    public void original_type_def(org.omg.CORBA.IDLType original_type_def)
        {
        __org_omg_CORBA_AliasDef.original_type_def(original_type_def);
        }
    public org.omg.CORBA.IDLType original_type_def()
        {
        return __org_omg_CORBA_AliasDef.original_type_def();
        }
}
