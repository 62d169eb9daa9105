package com.valrovio.vbroker.ir;

/**
 * Client stub for TypedefDef, the base of the alias, enum, struct, estruct and union stubs.
 * Contained and visit calls come from the superclass; the type attribute is forwarded to a
 * standard IDLType stub that shares this object's delegate.
 */
public class _st_TypedefDef
extends com.valrovio.vbroker.ir._st_Contained
implements com.valrovio.vbroker.ir.TypedefDef
{
    /**
     * Returns the shared static array itself, so a caller that writes into it changes the ids seen
     * by every instance.
     */
    public String[] _ids()
        {
        return __ids;
        }

    /**
     * Every repository id this stub answers to, with its own id first, in the order of the
     * TypedefDef skeleton.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/ir/TypedefDef:1.0",
        "IDL:valrovio.com/ir/Contained:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Visitable:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0"
        };
    private org.omg.CORBA.IDLType __org_omg_CORBA_IDLType;
    /**
     * The inner stub is rebuilt on every delegate change, so both stubs always reach the same
     * remote object. It stays null until this method runs.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        // A fresh inner stub is made each time instead of reusing the old one, so no earlier
        // delegate survives.
        __org_omg_CORBA_IDLType = new org.omg.CORBA._st_IDLType();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_IDLType)._set_delegate(del);
    }
    /**
     * Calling this before any delegate is set throws NullPointerException, because the inner stub
     * does not exist yet.
     */
    public org.omg.CORBA.TypeCode type()
        {
        return __org_omg_CORBA_IDLType.type();
        }
}
