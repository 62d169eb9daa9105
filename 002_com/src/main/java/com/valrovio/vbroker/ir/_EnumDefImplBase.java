/*
 * Skeleton for an enum definition object, with the widest interface set of the four: eleven
 * repository IDs, each position an interface index. _methods lists the operation names against
 * those indexes, and _execute sends each call to the skeleton class for the index, with this
 * servant as target. Enum-specific calls arrive through index 10 and the type attribute through
 * index 8; index 0 accepts no method.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _EnumDefImplBase extends org.omg.CORBA.portable.Skeleton
	implements EnumDef
{
    protected EnumDef _wrapper;

    /**
     * Returns this servant, so the delegated skeletons operate on the subclass's members, type and
     * other implementations.
     */
    public EnumDef _this()
    {
        return this;
    }

    protected _EnumDefImplBase(String objName)
    {
        super(objName);
    }

    public _EnumDefImplBase()
    {
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Because the typedef and IDL type interfaces sit between the contained ones, the shared
     * operations are shifted. For example, _get_comment is (3, 1) here but (2, 1) in the constant
     * skeleton.
     */
    private static String __ids[] = {
        "IDL:valrovio.com/ir/EnumDef:1.0", 
        "IDL:valrovio.com/ir/TypedefDef:1.0", 
        "IDL:valrovio.com/ir/Contained:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Visitable:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:valrovio.com/ir/IDLType:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/TypedefDef:1.0", 
        "IDL:omg.org/CORBA/EnumDef:1.0"
    };

    /**
     * Only indexes 3, 4, 5, 6, 8 and 10 appear. Indexes 1, 2, 7 and 9 are listed in __ids and
     * handled in _execute but carry no operation in this table. For example, _set_members is (10,
     * 0).
     */
    public MethodPointer[] _methods()
    {
        return (new MethodPointer[] {
            new MethodPointer("_set_comment", 3, 0), 
            new MethodPointer("_get_comment", 3, 1), 
            new MethodPointer("_set_file_name", 3, 2), 
            new MethodPointer("_get_file_name", 3, 3), 
            new MethodPointer("destroy", 4, 0), 
            new MethodPointer("_get_def_kind", 4, 1), 
            new MethodPointer("isVisited", 5, 0), 
            new MethodPointer("isSoftVisited", 5, 1), 
            new MethodPointer("canVisit", 5, 2), 
            new MethodPointer("visit", 5, 3), 
            new MethodPointer("describe", 6, 0), 
            new MethodPointer("move", 6, 1), 
            new MethodPointer("_set_id", 6, 2), 
            new MethodPointer("_get_id", 6, 3), 
            new MethodPointer("_set_name", 6, 4), 
            new MethodPointer("_get_name", 6, 5), 
            new MethodPointer("_set_version", 6, 6), 
            new MethodPointer("_get_version", 6, 7), 
            new MethodPointer("_get_defined_in", 6, 8), 
            new MethodPointer("_get_absolute_name", 6, 9), 
            new MethodPointer("_get_containing_repository", 6, 10), 
            new MethodPointer("_get_type", 8, 0), 
            new MethodPointer("_set_members", 10, 0), 
            new MethodPointer("_get_members", 10, 1)
        });
    }

    // interface_id indexes __ids; each interface's skeleton handles its own methods
    public boolean _execute(MethodPointer mptr, InputStream in, OutputStream out)
    {
        // With _get_type as (8, 0), case 8 passes method 0 to the CORBA IDLType skeleton.
        switch(mptr.interface_id)
        {
        case 0:
            return this._execute(_this(), mptr.method_id, in, out);

        case 1:
            return _TypedefDefImplBase._execute(_this(), mptr.method_id, in, out);

        case 2:
            return _ContainedImplBase._execute(_this(), mptr.method_id, in, out);

        case 3:
            return _IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 4:
            return org.omg.CORBA._IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 5:
            return _VisitableImplBase._execute(_this(), mptr.method_id, in, out);

        case 6:
            return org.omg.CORBA._ContainedImplBase._execute(_this(), mptr.method_id, in, out);

        case 7:
            return _IDLTypeImplBase._execute(_this(), mptr.method_id, in, out);

        case 8:
            return org.omg.CORBA._IDLTypeImplBase._execute(_this(), mptr.method_id, in, out);

        case 9:
            return org.omg.CORBA._TypedefDefImplBase._execute(_this(), mptr.method_id, in, out);

        case 10:
            return org.omg.CORBA._EnumDefImplBase._execute(_this(), mptr.method_id, in, out);
        }
        // Indexes outside 0 to 10 raise MARSHAL.
        throw new MARSHAL();
    }

    /**
     * No case exists, so every method number at index 0 raises MARSHAL.
     */
    public static boolean _execute(EnumDef _targetObj, int _methodNumber, InputStream in, OutputStream out)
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
     * isVisited through visit come via index 5 as methods 0 to 3.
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

    /**
     * describe and move are methods 0 and 1 of index 6; the id, name, version and other Contained
     * attributes follow as 2 to 10.
     */
    public abstract Description describe();

    public abstract void move(org.omg.CORBA.Container newContainer, String newName, String newVersion);

    /**
     * type is served through index 8, and members through index 10 as methods 0 (set) and 1 (get).
     */
    public abstract TypeCode type();

    public abstract void members(String members[]);

    public abstract String[] members();
}
