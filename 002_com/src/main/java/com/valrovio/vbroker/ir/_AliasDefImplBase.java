/*
 * Server-side skeleton for an alias definition. It lists the repository ids the servant answers
 * to, maps each operation name to a pair of interface index and method index, and routes an
 * incoming request to the static dispatcher of the skeleton that owns that interface. The concrete
 * servant subclasses this class and supplies every operation through the abstract methods, which
 * the dispatchers reach through _this().
 */
package com.valrovio.vbroker.ir;

public abstract class _AliasDefImplBase
    extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.ir.AliasDef
{
    protected com.valrovio.vbroker.ir.AliasDef _wrapper;
    /**
     * The servant is its own object reference, so the dispatchers receive this object itself.
     */
    public com.valrovio.vbroker.ir.AliasDef _this()
    { return this; }
    protected _AliasDefImplBase(String objName)
    { super(objName); }
    public _AliasDefImplBase()
    { super(); }
    public String[] _ids()
    { return __ids; }
    /**
     * The cases in _execute follow the same order as these ids, from 0 for this repository's alias
     * interface to 10 for the standard CORBA alias interface.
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
    public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
        // Each entry is (operation name, interface index, method index). For example, _get_comment
        // is (3, 1), so this repository's IRObject skeleton serves it as its method 1; _get_type
        // is (8, 0), so the standard IDLType skeleton serves it.
        return new org.omg.CORBA.portable.MethodPointer[] {
            new org.omg.CORBA.portable.MethodPointer("_set_comment",3,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_comment",3,1), 
            new org.omg.CORBA.portable.MethodPointer("_set_file_name",3,2), 
            new org.omg.CORBA.portable.MethodPointer("_get_file_name",3,3), 
            new org.omg.CORBA.portable.MethodPointer("destroy",4,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_def_kind",4,1), 
            new org.omg.CORBA.portable.MethodPointer("isVisited",5,0), 
            new org.omg.CORBA.portable.MethodPointer("isSoftVisited",5,1), 
            new org.omg.CORBA.portable.MethodPointer("canVisit",5,2), 
            new org.omg.CORBA.portable.MethodPointer("visit",5,3), 
            new org.omg.CORBA.portable.MethodPointer("describe",6,0), 
            new org.omg.CORBA.portable.MethodPointer("move",6,1), 
            new org.omg.CORBA.portable.MethodPointer("_set_id",6,2), 
            new org.omg.CORBA.portable.MethodPointer("_get_id",6,3), 
            new org.omg.CORBA.portable.MethodPointer("_set_name",6,4), 
            new org.omg.CORBA.portable.MethodPointer("_get_name",6,5), 
            new org.omg.CORBA.portable.MethodPointer("_set_version",6,6), 
            new org.omg.CORBA.portable.MethodPointer("_get_version",6,7), 
            new org.omg.CORBA.portable.MethodPointer("_get_defined_in",6,8), 
            new org.omg.CORBA.portable.MethodPointer("_get_absolute_name",6,9), 
            new org.omg.CORBA.portable.MethodPointer("_get_containing_repository",6,10), 
            new org.omg.CORBA.portable.MethodPointer("_get_type",8,0), 
            new org.omg.CORBA.portable.MethodPointer("_set_original_type_def",10,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_original_type_def",10,1)
        };
    }

    public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                            org.omg.CORBA.portable.InputStream in,
                            org.omg.CORBA.portable.OutputStream out)
    {
        // The interface index selects the owning skeleton, and the method index is passed on
        // unchanged for that skeleton's own switch.
        switch(method.interface_id) {
        case 0:
            return com.valrovio.vbroker.ir._AliasDefImplBase._execute
                (_this(), method.method_id, in,out);

        case 1:
            return com.valrovio.vbroker.ir._TypedefDefImplBase._execute
                (_this(), method.method_id, in,out);

        case 2:
            return com.valrovio.vbroker.ir._ContainedImplBase._execute
                (_this(), method.method_id, in,out);

        case 3:
            return com.valrovio.vbroker.ir._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 4:
            return org.omg.CORBA._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 5:
            return com.valrovio.vbroker.ir._VisitableImplBase._execute
                (_this(), method.method_id, in,out);

        case 6:
            return org.omg.CORBA._ContainedImplBase._execute
                (_this(), method.method_id, in,out);

        case 7:
            return com.valrovio.vbroker.ir._IDLTypeImplBase._execute
                (_this(), method.method_id, in,out);

        case 8:
            return org.omg.CORBA._IDLTypeImplBase._execute
                (_this(), method.method_id, in,out);

        case 9:
            return org.omg.CORBA._TypedefDefImplBase._execute
                (_this(), method.method_id, in,out);

        case 10:
            return org.omg.CORBA._AliasDefImplBase._execute
                (_this(), method.method_id, in,out);

        // An interface index outside 0 to 10 is refused with MARSHAL.
        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * The alias interface adds no operations of its own here, so every method index raises
     * MARSHAL; no table entry uses interface 0.
     */
    public static boolean _execute(com.valrovio.vbroker.ir.AliasDef target,
                                   int method_id,
                                   org.omg.CORBA.portable.InputStream in,
                                   org.omg.CORBA.portable.OutputStream out)
    {
        switch(method_id) {

        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Each operation the method table can reach, from comment down to original_type_def, must be
     * implemented by the concrete servant.
     */
    public abstract void comment(String value);
    public abstract String comment();
    public abstract void file_name(String value);
    public abstract String file_name();
    public abstract org.omg.CORBA.DefinitionKind def_kind();
    public abstract void destroy();
    public abstract boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor);
    public abstract boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor);
    public abstract boolean canVisit(String property,com.valrovio.vbroker.ir.Visitor visitor);
    public abstract boolean visit(com.valrovio.vbroker.ir.Visitor visitor);
    public abstract void id(String value);
    public abstract String id();
    public abstract void name(String value);
    public abstract String name();
    public abstract void version(String value);
    public abstract String version();
    public abstract org.omg.CORBA.Container defined_in();
    public abstract String absolute_name();
    public abstract org.omg.CORBA.Repository containing_repository();
    public abstract org.omg.CORBA.ContainedPackage.Description describe();
    public abstract void move(org.omg.CORBA.Container new_container,String new_name,String new_version);
    public abstract org.omg.CORBA.TypeCode type();
    public abstract void original_type_def(org.omg.CORBA.IDLType value);
    public abstract org.omg.CORBA.IDLType original_type_def();
}
