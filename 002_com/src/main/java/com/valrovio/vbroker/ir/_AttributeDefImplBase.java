/*
 * Server-side skeleton for an attribute definition, under which the servant answers to seven
 * repository ids. Each incoming operation name maps through the method table to an interface index
 * and a method index, which _execute uses to pick the owning skeleton's static dispatcher. Unlike
 * the alias and array skeletons, interface 0 carries one operation of its own, isUsingWChar. The
 * static _execute here handles it directly by calling the servant and writing the result.
 */
package com.valrovio.vbroker.ir;

public abstract class _AttributeDefImplBase
    extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.ir.AttributeDef
{
    protected com.valrovio.vbroker.ir.AttributeDef _wrapper;
    public com.valrovio.vbroker.ir.AttributeDef _this()
    { return this; }
    protected _AttributeDefImplBase(String objName)
    { super(objName); }
    public _AttributeDefImplBase()
    { super(); }
    public String[] _ids()
    { return __ids; }
    /**
     * Positions in this list match the case numbers in _execute, from 0 for this repository's
     * AttributeDef to 6 for the standard CORBA AttributeDef.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/ir/AttributeDef:1.0", 
        "IDL:valrovio.com/ir/Contained:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Visitable:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/AttributeDef:1.0"
    };
    public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
        // Each entry is (operation name, interface index, method index). isUsingWChar is (0, 0),
        // and _get_mode is (6, 4), which goes to the standard AttributeDef skeleton as its method
        // 4.
        return new org.omg.CORBA.portable.MethodPointer[] {
            new org.omg.CORBA.portable.MethodPointer("isUsingWChar",0,0), 
            new org.omg.CORBA.portable.MethodPointer("_set_comment",2,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_comment",2,1), 
            new org.omg.CORBA.portable.MethodPointer("_set_file_name",2,2), 
            new org.omg.CORBA.portable.MethodPointer("_get_file_name",2,3), 
            new org.omg.CORBA.portable.MethodPointer("destroy",3,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_def_kind",3,1), 
            new org.omg.CORBA.portable.MethodPointer("isVisited",4,0), 
            new org.omg.CORBA.portable.MethodPointer("isSoftVisited",4,1), 
            new org.omg.CORBA.portable.MethodPointer("canVisit",4,2), 
            new org.omg.CORBA.portable.MethodPointer("visit",4,3), 
            new org.omg.CORBA.portable.MethodPointer("describe",5,0), 
            new org.omg.CORBA.portable.MethodPointer("move",5,1), 
            new org.omg.CORBA.portable.MethodPointer("_set_id",5,2), 
            new org.omg.CORBA.portable.MethodPointer("_get_id",5,3), 
            new org.omg.CORBA.portable.MethodPointer("_set_name",5,4), 
            new org.omg.CORBA.portable.MethodPointer("_get_name",5,5), 
            new org.omg.CORBA.portable.MethodPointer("_set_version",5,6), 
            new org.omg.CORBA.portable.MethodPointer("_get_version",5,7), 
            new org.omg.CORBA.portable.MethodPointer("_get_defined_in",5,8), 
            new org.omg.CORBA.portable.MethodPointer("_get_absolute_name",5,9), 
            new org.omg.CORBA.portable.MethodPointer("_get_containing_repository",5,10), 
            new org.omg.CORBA.portable.MethodPointer("_get_type",6,0), 
            new org.omg.CORBA.portable.MethodPointer("_set_type_def",6,1), 
            new org.omg.CORBA.portable.MethodPointer("_get_type_def",6,2), 
            new org.omg.CORBA.portable.MethodPointer("_set_mode",6,3), 
            new org.omg.CORBA.portable.MethodPointer("_get_mode",6,4)
        };
    }

    public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                            org.omg.CORBA.portable.InputStream in,
                            org.omg.CORBA.portable.OutputStream out)
    {
        // For example, isUsingWChar arrives with interface 0 and lands in this class's static
        // _execute with method index 0.
        switch(method.interface_id) {
        case 0:
            return com.valrovio.vbroker.ir._AttributeDefImplBase._execute
                (_this(), method.method_id, in,out);

        case 1:
            return com.valrovio.vbroker.ir._ContainedImplBase._execute
                (_this(), method.method_id, in,out);

        case 2:
            return com.valrovio.vbroker.ir._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 3:
            return org.omg.CORBA._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 4:
            // The visitor operations isVisited, isSoftVisited, canVisit and visit arrive here with
            // method indices 0 to 3.
            return com.valrovio.vbroker.ir._VisitableImplBase._execute
                (_this(), method.method_id, in,out);

        case 5:
            return org.omg.CORBA._ContainedImplBase._execute
                (_this(), method.method_id, in,out);

        case 6:
            return org.omg.CORBA._AttributeDefImplBase._execute
                (_this(), method.method_id, in,out);

        // Interface indexes outside 0 to 6 are refused with MARSHAL.
        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static boolean _execute(com.valrovio.vbroker.ir.AttributeDef target,
                                   int method_id,
                                   org.omg.CORBA.portable.InputStream in,
                                   org.omg.CORBA.portable.OutputStream out)
    {
        switch(method_id) {

        // isUsingWChar takes no arguments, so nothing is read from the input stream; its boolean
        // result is the only value written to the reply.
        case 0:
            out.write_boolean(target.isUsingWChar());
            return false;

        // Any other method index for this interface raises MARSHAL.
        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * This operation is added by this repository on top of the standard attribute operations; the
     * servant must implement it along with the abstract methods below.
     */
    public abstract boolean isUsingWChar();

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
    public abstract void type_def(org.omg.CORBA.IDLType value);
    public abstract org.omg.CORBA.IDLType type_def();
    public abstract void mode(org.omg.CORBA.AttributeMode value);
    public abstract org.omg.CORBA.AttributeMode mode();
}
