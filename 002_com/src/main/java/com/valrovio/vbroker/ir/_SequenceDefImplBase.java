package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

// Server-side skeleton file for interface SequenceDef

/**
 *    Interface for describing sequence types.
 *
 * <br> <code>
 * <br> interface SequenceDef : IDLType
 * <br> {
 * <br>   attribute unsigned long bound;
 * <br>   readonly attribute TypeCode element_type;
 * <br>   attribute IDLType element_type_def;
 * <br> };
 * <br> </code>
 */

public abstract class _SequenceDefImplBase extends Skeleton implements SequenceDef {
    /**
     * Declared but never read or assigned in this class; dispatch always goes through _this().
     */
    protected SequenceDef _wrapper;

    public SequenceDef _this() {
        return this;
    }

    // Constructor
    protected _SequenceDefImplBase (java.lang.String name) {
        super (name);
    }

    public _SequenceDefImplBase () {
    }

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    public java.lang.String[] _ids() {
         return __ids;
    }

    /**
     * The first entry is this interface's own id; the rest are the base ids, listed in the same
     * order as in the other IDLType skeletons.
     */
    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ir/SequenceDef:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/SequenceDef:1.0",
    };

    /**
     * No entry uses interface 0 or 1, so SequenceDef and the vendor IDLType add no operations
     * here. The bound and element_type attributes are dispatched by the standard SequenceDef
     * skeleton at interface 5, with method ids 0 to 4.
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
            new MethodPointer("_set_bound", 5, 0),
            new MethodPointer("_get_bound", 5, 1),
            new MethodPointer("_get_element_type", 5, 2),
            new MethodPointer("_set_element_type_def", 5, 3),
            new MethodPointer("_get_element_type_def", 5, 4),
        };
    }


    /**
     * interface_id must match the second argument in _methods; an unknown value raises MARSHAL.
     */
    public boolean _execute(MethodPointer method, InputStream in, OutputStream out)
    {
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
            return org.omg.CORBA._SequenceDefImplBase._execute (_this(), method.method_id, in, out);
        default:
            throw new MARSHAL ();
        }
   }


    /**
     * Interface 0 has no operations, so every opnum is rejected with MARSHAL.
     */
    public static boolean _execute (SequenceDef _target, int opnum, InputStream in, OutputStream out)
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
     * Returns the TypeCode of this sequence.
     */
    public abstract TypeCode type();

    /**
     * Sets the bound of the sequence.
     */
    public abstract void bound(int Bound);

    /**
     * Returns the bound of the sequence.
     */
    public abstract int bound();

    /**
     * Returns the TypeCode of the elements of the sequence.
     */
    public abstract TypeCode element_type();

    /**
     * Sets the IDLType of the elements of the sequence.
     */
    public abstract void element_type_def(org.omg.CORBA.IDLType Element_type_def);

    /**
     * Returns the IDLType of the elements of the sequence.
     */
    public abstract org.omg.CORBA.IDLType element_type_def();
}
