/*
 * Server-side skeleton for a StringDef, the IDL string type with a bound. _methods names nine
 * operations, each tagged with an interface id that is its position in __ids and a method id
 * inside that interface. _execute uses the interface id to choose which base skeleton decodes the
 * call, always passing this object as the target. The bound getter and setter, tagged (5, 0) and
 * (5, 1), go to the CORBA StringDef skeleton. Comment, file name, destroy, def kind and type go to
 * the IRObject and IDLType skeletons.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

// Server-side skeleton file for interface StringDef

/**
 *    StringDef describes the IDL type string.
 */

public abstract class _StringDefImplBase extends Skeleton implements StringDef {
    protected StringDef _wrapper;

    public StringDef _this() {
        return this;
    }

    // Constructor
    protected _StringDefImplBase (java.lang.String name) {
        // Hands the name to the Skeleton constructor, while the no-argument constructor below uses
        // Skeleton's default constructor instead.
        super (name);
    }

    public _StringDefImplBase () {
    }

    public java.lang.String[] _ids() {
         // Returns the shared static array, the same one for every instance, not a copy.
         return __ids;
    }

    /**
     * Order matters here, because each id's position is the interface_id used both in _methods and
     * in the switch of _execute.
     */
    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ir/StringDef:1.0",
        "IDL:valrovio.com/ir/IDLType:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/StringDef:1.0",
    };

    public MethodPointer[] _methods () {
        // Trace of one entry: "_set_bound" is (5, 0), so _execute takes case 5 and calls the CORBA
        // StringDef skeleton's static _execute with this object and opnum 0.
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
        };
    }


    public boolean _execute(MethodPointer method, InputStream in, OutputStream out)
    {
        // Any interface_id outside 0 to 5 throws MARSHAL instead of returning a result.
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
            return org.omg.CORBA._StringDefImplBase._execute (_this(), method.method_id, in, out);
        default:
            throw new MARSHAL ();
        }
   }


    public static boolean _execute (StringDef _target, int opnum, InputStream in, OutputStream out)
    {
        // The switch has only a default, so every opnum reaching this class's own interface throws
        // MARSHAL, and none of the _methods entries route here.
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
     * Returns the TypeCode of this string type.
     */
    public abstract TypeCode type();

    /**
     * Sets the bound of the string.
     */
    public abstract void bound(int Bound);

    /**
     * Returns the bound of the string.
     */
    public abstract int bound();

}
