/*
 * Server-side skeleton for a constant definition object. It lists the repository IDs the servant
 * answers to, maps each operation name to an (interface index, method number) pair, and routes an
 * incoming call through that pair. A request is matched by name in the _methods table. The
 * instance _execute then picks the skeleton class for the interface at that index in __ids and
 * passes it this servant, the method number and the request and reply streams. Subclasses supply
 * the operations as the abstract methods declared at the end.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _ConstantDefImplBase extends org.omg.CORBA.portable.Skeleton
	implements ConstantDef
{
    protected ConstantDef _wrapper;

    /**
     * Returns the servant itself, so every per-interface skeleton that _execute calls gets this
     * object as its target.
     */
    public ConstantDef _this()
    {
        return this;
    }

    /**
     * Passes the object name on to the Skeleton constructor.
     */
    protected _ConstantDefImplBase(String objName)
    {
        super(objName);
    }

    public _ConstantDefImplBase()
    {
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Order matters here. The position in this array is the interface index used by _methods and
     * by the switch in _execute, so inserting or reordering an entry shifts every pair that
     * follows. Entry 0 is the most derived interface.
     */
    private static String __ids[] = {
        "IDL:valrovio.com/ir/ConstantDef:1.0", 
        "IDL:valrovio.com/ir/Contained:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Visitable:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/ConstantDef:1.0"
    };

    /**
     * Builds a new table on every call. No entry uses index 0 or 1, so ConstantDef's own
     * operations all arrive through index 6. For example, _get_value is (6, 4) and reaches the
     * CORBA ConstantDef skeleton with method number 4.
     */
    public MethodPointer[] _methods()
    {
        return (new MethodPointer[] {
            new MethodPointer("_set_comment", 2, 0), 
            new MethodPointer("_get_comment", 2, 1), 
            new MethodPointer("_set_file_name", 2, 2), 
            new MethodPointer("_get_file_name", 2, 3), 
            new MethodPointer("destroy", 3, 0), 
            new MethodPointer("_get_def_kind", 3, 1), 
            new MethodPointer("isVisited", 4, 0), 
            new MethodPointer("isSoftVisited", 4, 1), 
            new MethodPointer("canVisit", 4, 2), 
            new MethodPointer("visit", 4, 3), 
            new MethodPointer("describe", 5, 0), 
            new MethodPointer("move", 5, 1), 
            new MethodPointer("_set_id", 5, 2), 
            new MethodPointer("_get_id", 5, 3), 
            new MethodPointer("_set_name", 5, 4), 
            new MethodPointer("_get_name", 5, 5), 
            new MethodPointer("_set_version", 5, 6), 
            new MethodPointer("_get_version", 5, 7), 
            new MethodPointer("_get_defined_in", 5, 8), 
            new MethodPointer("_get_absolute_name", 5, 9), 
            new MethodPointer("_get_containing_repository", 5, 10), 
            new MethodPointer("_get_type", 6, 0), 
            new MethodPointer("_set_type_def", 6, 1), 
            new MethodPointer("_get_type_def", 6, 2), 
            new MethodPointer("_set_value", 6, 3), 
            new MethodPointer("_get_value", 6, 4)
        });
    }

    // interface_id indexes __ids; each interface's skeleton handles its own methods
    public boolean _execute(MethodPointer mptr, InputStream in, OutputStream out)
    {
        // A pair like (5, 9) for _get_absolute_name selects the CORBA Contained skeleton, which
        // then handles method 9.
        switch(mptr.interface_id)
        {
        case 0:
            return this._execute(_this(), mptr.method_id, in, out);

        case 1:
            return _ContainedImplBase._execute(_this(), mptr.method_id, in, out);

        case 2:
            return _IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 3:
            return org.omg.CORBA._IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 4:
            return _VisitableImplBase._execute(_this(), mptr.method_id, in, out);

        case 5:
            return org.omg.CORBA._ContainedImplBase._execute(_this(), mptr.method_id, in, out);

        case 6:
            return org.omg.CORBA._ConstantDefImplBase._execute(_this(), mptr.method_id, in, out);
        }
        // Any index outside 0 to 6 falls through the switch and raises MARSHAL.
        throw new MARSHAL();
    }

    /**
     * Handles index 0. With no cases, every method number ends in MARSHAL, which matches the
     * _methods table listing no operation at that index.
     */
    public static boolean _execute(ConstantDef _targetObj, int _methodNumber, InputStream in, OutputStream out)
    {
        switch(_methodNumber)
        {
        default:
            throw new MARSHAL();
        }
    }

    public abstract void comment(String comment);

    public abstract String comment();

    public abstract void file_name(String fileName);

    public abstract String file_name();

    public abstract DefinitionKind def_kind();

    public abstract void destroy();

    public abstract boolean isVisited(Visitor visitor);

    public abstract boolean isSoftVisited(Visitor visitor);

    public abstract boolean canVisit(String name, Visitor visitor);

    public abstract boolean visit(Visitor visitor);

    public abstract void id(String id);

    public abstract String id();

    public abstract void name(String name);

    public abstract String name();

    public abstract void version(String version);

    public abstract String version();

    public abstract org.omg.CORBA.Container defined_in();

    public abstract String absolute_name();

    public abstract org.omg.CORBA.Repository containing_repository();

    public abstract Description describe();

    public abstract void move(org.omg.CORBA.Container newContainer, String newName, String newVersion);

    /**
     * type, type_def and value are reached through index 6 as methods 0 to 4, and the accessors
     * above through indexes 2 to 5.
     */
    public abstract TypeCode type();

    public abstract void type_def(org.omg.CORBA.IDLType typeDef);

    public abstract org.omg.CORBA.IDLType type_def();

    public abstract void value(Any value);

    public abstract Any value();
}
