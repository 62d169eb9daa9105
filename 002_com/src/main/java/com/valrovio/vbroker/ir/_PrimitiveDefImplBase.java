/*
 * Server-side skeleton for a PrimitiveDef object. The broker looks up an operation name in the
 * table from _methods, which gives an (interface_id, method_id) pair, and then calls _execute,
 * which hands the request to the static _execute of the base skeleton for that interface. The
 * interface ids are positions in __ids, so the switch in _execute and the __ids list must stay in
 * the same order. Concrete subclasses supply the attribute and operation bodies declared abstract
 * at the bottom.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

// Server-side skeleton file for interface PrimitiveDef

public abstract class _PrimitiveDefImplBase extends Skeleton implements PrimitiveDef {
    protected PrimitiveDef _wrapper;

    /**
     * Returns this object itself, and _execute passes it as the target, so each base skeleton
     * calls back into this subclass's implementations.
     */
    public PrimitiveDef _this() {
        return this;
    }

    // Constructor
    protected _PrimitiveDefImplBase (java.lang.String name) {
        super (name);
    }

    public _PrimitiveDefImplBase () {
    }

    public java.lang.String[] _ids() {
         return __ids;
    }

    /**
     * Repository ids of the interfaces this servant supports, where position n is the interface_id
     * that case n of _execute handles, e.g. position 5 is the CORBA PrimitiveDef interface.
     */
    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ir/PrimitiveDef:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/PrimitiveDef:1.0",
    };

    /**
     * A new array is built on each call. For example "_get_kind" maps to (5, 0), so _execute takes
     * case 5 and the CORBA PrimitiveDef skeleton runs with opnum 0, while "_get_def_kind" maps to
     * (3, 1) and reaches the CORBA IRObject skeleton with opnum 1.
     */
    public MethodPointer[] _methods () {
        return new MethodPointer[] {
            new MethodPointer("_set_comment", 2, 0),
            new MethodPointer("_get_comment", 2, 1),
            new MethodPointer("_set_file_name", 2, 2),
            new MethodPointer("_get_file_name", 2, 3),
            new MethodPointer("destroy", 3, 0),
            new MethodPointer("_get_def_kind", 3, 1),
            new MethodPointer("_get_type", 4, 0),
            new MethodPointer("_get_kind", 5, 0),
        };
    }


    public boolean _execute(MethodPointer method, InputStream in, OutputStream out)
    {
        // No entry in the _methods table uses interface 0 or 1, so those cases run only for
        // pointers built outside that table.
        switch (method.interface_id) {
        case 0:
            return _execute (_this(), method.method_id, in, out);
        case 1:
            return _IDLTypeImplBase._execute (_this(), method.method_id, in, out);
        case 2:
            return _IRObjectImplBase._execute (_this(), method.method_id, in, out);
        case 3:
            return org.omg.CORBA._IRObjectImplBase._execute (_this(), method.method_id, in, out);
        case 4:
            return org.omg.CORBA._IDLTypeImplBase._execute (_this(), method.method_id, in, out);
        case 5:
            return org.omg.CORBA._PrimitiveDefImplBase._execute (_this(), method.method_id, in, out);
        default:
            throw new MARSHAL ();
        }
   }


    /**
     * This skeleton handles no operation of its own, so any opnum ends in MARSHAL.
     */
    public static boolean _execute (PrimitiveDef _target, int opnum, InputStream in, OutputStream out)
    {
        switch (opnum) {
        default:
            throw new MARSHAL ();
        }
    }


    /**
     * Sets the comment attribute.
     */
    public abstract void comment(java.lang.String comment);

    /**
     * Returns the comment attribute.
     */
    public abstract java.lang.String comment();

    /**
     * Sets the file_name attribute.
     */
    public abstract void file_name(java.lang.String file_name);

    /**
     * Returns the file_name attribute.
     */
    public abstract java.lang.String file_name();

    /**
     * Returns the definition kind of this object.
     */
    public abstract DefinitionKind def_kind();

    /**
     * Destroys this object.
     */
    public abstract void destroy();

    /**
     * Returns the TypeCode of this primitive.
     */
    public abstract TypeCode type();

    /**
     * Returns the primitive kind of this PrimitiveDef.
     */
    public abstract PrimitiveKind kind();
}
