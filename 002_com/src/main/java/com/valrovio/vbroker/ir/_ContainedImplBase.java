/*
 * Skeleton for a contained definition object, built the same way. __ids fixes the interface
 * indexes, _methods maps each operation name to an index and method number, and _execute hands the
 * call to the skeleton class for that index with this servant as target. Only indexes 1 to 4 carry
 * operations; index 0 is routed to a handler that accepts no method.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _ContainedImplBase extends org.omg.CORBA.portable.Skeleton
	implements Contained
{
    protected Contained _wrapper;

    /**
     * Returns this servant, so each delegated skeleton works on the subclass's implementation of
     * the abstract methods below.
     */
    public Contained _this()
    {
        return this;
    }

    protected _ContainedImplBase(String objName)
    {
        super(objName);
    }

    public _ContainedImplBase()
    {
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Index positions here differ from those in other skeletons' tables. IRObject is 1 here but 2
     * in the constant definition skeleton, so pairs cannot be copied between the two classes.
     */
    private static String __ids[] = {
        "IDL:valrovio.com/ir/Contained:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Visitable:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0"
    };

    /**
     * Every call returns a fresh array. For example, move is (4, 1), so it goes to the CORBA
     * Contained skeleton as method 1, while _get_comment is (1, 1) and goes to this package's
     * IRObject skeleton.
     */
    public MethodPointer[] _methods()
    {
        return (new MethodPointer[] {
            new MethodPointer("_set_comment", 1, 0), 
            new MethodPointer("_get_comment", 1, 1), 
            new MethodPointer("_set_file_name", 1, 2), 
            new MethodPointer("_get_file_name", 1, 3), 
            new MethodPointer("destroy", 2, 0), 
            new MethodPointer("_get_def_kind", 2, 1), 
            new MethodPointer("isVisited", 3, 0), 
            new MethodPointer("isSoftVisited", 3, 1), 
            new MethodPointer("canVisit", 3, 2), 
            new MethodPointer("visit", 3, 3), 
            new MethodPointer("describe", 4, 0), 
            new MethodPointer("move", 4, 1), 
            new MethodPointer("_set_id", 4, 2), 
            new MethodPointer("_get_id", 4, 3), 
            new MethodPointer("_set_name", 4, 4), 
            new MethodPointer("_get_name", 4, 5), 
            new MethodPointer("_set_version", 4, 6), 
            new MethodPointer("_get_version", 4, 7), 
            new MethodPointer("_get_defined_in", 4, 8), 
            new MethodPointer("_get_absolute_name", 4, 9), 
            new MethodPointer("_get_containing_repository", 4, 10)
        });
    }

    // interface_id indexes __ids; each interface's skeleton handles its own methods
    public boolean _execute(MethodPointer mptr, InputStream in, OutputStream out)
    {
        // The cases mirror __ids one to one. An interface added there needs a matching case here,
        // or calls listed under it fall through to MARSHAL.
        switch(mptr.interface_id)
        {
        case 0:
            return this._execute(_this(), mptr.method_id, in, out);

        case 1:
            return _IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 2:
            return org.omg.CORBA._IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 3:
            return _VisitableImplBase._execute(_this(), mptr.method_id, in, out);

        case 4:
            return org.omg.CORBA._ContainedImplBase._execute(_this(), mptr.method_id, in, out);
        }
        throw new MARSHAL();
    }

    /**
     * Every method number ends in MARSHAL, because no operation is listed under index 0.
     */
    public static boolean _execute(Contained _targetObj, int _methodNumber, InputStream in, OutputStream out)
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

    /**
     * isVisited through visit are served via index 3, the Visitable skeleton, as methods 0 to 3 in
     * table order.
     */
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
}
