/*
 * Client stub for Contained that combines two inner stubs, one for this package's Visitable
 * interface and one for the standard CORBA Contained interface, both bound to the delegate given
 * to this stub. Naming, versioning, moving and describe calls go to the Contained stub, while
 * visit, isVisited, isSoftVisited and canVisit go to the Visitable stub. The AttributeDef and
 * ConstantDef stubs reach this _set_delegate through their super calls, so the same wiring happens
 * for them.
 */
package com.valrovio.vbroker.ir;

public class _st_Contained
extends com.valrovio.vbroker.ir._st_IRObject
implements com.valrovio.vbroker.ir.Contained
{
    public String[] _ids()
        {
        return __ids;
        }

    private static String[] __ids = {
        "IDL:valrovio.com/ir/Contained:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Visitable:1.0",
        "IDL:omg.org/CORBA/Contained:1.0"
        };
    /**
     * Null until _set_delegate runs; every Visitable method below depends on it.
     */
    private com.valrovio.vbroker.ir.Visitable __com_valrovio_vbroker_ir_Visitable;
    private org.omg.CORBA.Contained __org_omg_CORBA_Contained;
    /**
     * The parent is configured first, then each inner stub gets the identical delegate, so a call
     * through any of the three reaches the same remote object.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
        super._set_delegate(del);
        __com_valrovio_vbroker_ir_Visitable = new com.valrovio.vbroker.ir._st_Visitable();
        ((org.omg.CORBA.portable.ObjectImpl) __com_valrovio_vbroker_ir_Visitable)._set_delegate(del);
        __org_omg_CORBA_Contained = new org.omg.CORBA._st_Contained();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_Contained)._set_delegate(del);
    }
    public void move(org.omg.CORBA.Container new_container, String new_name, String new_version)
        {
        __org_omg_CORBA_Contained.move(new_container,new_name,new_version);
        }
    public org.omg.CORBA.ContainedPackage.Description describe()
        {
        return __org_omg_CORBA_Contained.describe();
        }
    /**
     * The parameter named from is passed straight through as the fromKind argument of
     * Visitable.canVisit.
     */
    public boolean canVisit(String from, com.valrovio.vbroker.ir.Visitor visitor)
        {
        return __com_valrovio_vbroker_ir_Visitable.canVisit(from,visitor);
        }
    public String absolute_name()
        {
        return __org_omg_CORBA_Contained.absolute_name();
        }
    public org.omg.CORBA.Repository containing_repository()
        {
        return __org_omg_CORBA_Contained.containing_repository();
        }
    public org.omg.CORBA.Container defined_in()
        {
        return __org_omg_CORBA_Contained.defined_in();
        }
    public void version(String version)
        {
        __org_omg_CORBA_Contained.version(version);
        }
    public String version()
        {
        return __org_omg_CORBA_Contained.version();
        }
    public void id(String id)
        {
        __org_omg_CORBA_Contained.id(id);
        }
    public String id()
        {
        return __org_omg_CORBA_Contained.id();
        }
    public void name(String name)
        {
        __org_omg_CORBA_Contained.name(name);
        }
    public String name()
        {
        return __org_omg_CORBA_Contained.name();
        }
    /**
     * The result is whatever the remote Visitable returns; this stub adds no logic of its own.
     */
    public boolean visit(com.valrovio.vbroker.ir.Visitor visitor)
        {
        return __com_valrovio_vbroker_ir_Visitable.visit(visitor);
        }
    public boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor)
        {
        return __com_valrovio_vbroker_ir_Visitable.isVisited(visitor);
        }
    public boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor)
        {
        return __com_valrovio_vbroker_ir_Visitable.isSoftVisited(visitor);
        }
}
