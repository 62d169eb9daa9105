/*
 * Server-side skeleton for an array definition, built like the alias skeleton. It holds repository
 * ids, a table from operation name to interface and method index, and an _execute that routes by
 * interface index to the owning skeleton's static dispatcher. The servant subclass supplies the
 * IRObject, IDLType and array operations through the abstract methods.
 */
package com.valrovio.vbroker.ir;

public abstract class _ArrayDefImplBase
    extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.ir.ArrayDef
{
    protected com.valrovio.vbroker.ir.ArrayDef _wrapper;
    public com.valrovio.vbroker.ir.ArrayDef _this()
    { return this; }
    protected _ArrayDefImplBase(String objName)
    { super(objName); }
    public _ArrayDefImplBase()
    { super(); }
    public String[] _ids()
    { return __ids; }
    private static String[] __ids = {
        "IDL:valrovio.com/ir/ArrayDef:1.0", 
        "IDL:valrovio.com/ir/IDLType:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/ArrayDef:1.0"
    };
    public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
        // For example, _get_length is (5, 1), so _execute sends it to the standard ArrayDef
        // skeleton as method 1; _get_def_kind is (3, 1) and goes to the standard IRObject
        // skeleton.
        return new org.omg.CORBA.portable.MethodPointer[] {
            new org.omg.CORBA.portable.MethodPointer("_set_comment",2,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_comment",2,1), 
            new org.omg.CORBA.portable.MethodPointer("_set_file_name",2,2), 
            new org.omg.CORBA.portable.MethodPointer("_get_file_name",2,3), 
            new org.omg.CORBA.portable.MethodPointer("destroy",3,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_def_kind",3,1), 
            new org.omg.CORBA.portable.MethodPointer("_get_type",4,0), 
            new org.omg.CORBA.portable.MethodPointer("_set_length",5,0), 
            new org.omg.CORBA.portable.MethodPointer("_get_length",5,1), 
            new org.omg.CORBA.portable.MethodPointer("_get_element_type",5,2), 
            new org.omg.CORBA.portable.MethodPointer("_set_element_type_def",5,3), 
            new org.omg.CORBA.portable.MethodPointer("_get_element_type_def",5,4)
        };
    }

    public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                            org.omg.CORBA.portable.InputStream in,
                            org.omg.CORBA.portable.OutputStream out)
    {
        // Case numbers follow the order of __ids, from 0 for this repository's ArrayDef to 5 for
        // the standard CORBA ArrayDef.
        switch(method.interface_id) {
        case 0:
            return com.valrovio.vbroker.ir._ArrayDefImplBase._execute
                (_this(), method.method_id, in,out);

        case 1:
            return com.valrovio.vbroker.ir._IDLTypeImplBase._execute
                (_this(), method.method_id, in,out);

        case 2:
            return com.valrovio.vbroker.ir._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 3:
            return org.omg.CORBA._IRObjectImplBase._execute
                (_this(), method.method_id, in,out);

        case 4:
            return org.omg.CORBA._IDLTypeImplBase._execute
                (_this(), method.method_id, in,out);

        case 5:
            return org.omg.CORBA._ArrayDefImplBase._execute
                (_this(), method.method_id, in,out);

        // Interface indexes above 5 are refused with MARSHAL.
        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Array definitions add no operations at this level, so any method index raises MARSHAL; no
     * table entry routes to interface 0.
     */
    public static boolean _execute(com.valrovio.vbroker.ir.ArrayDef target,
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
     * These are the operations the table reaches; the servant must implement each of them,
     * including the length and element type accessors.
     */
    public abstract void comment(String value);
    public abstract String comment();
    public abstract void file_name(String value);
    public abstract String file_name();
    public abstract org.omg.CORBA.DefinitionKind def_kind();
    public abstract void destroy();
    public abstract org.omg.CORBA.TypeCode type();
    public abstract void length(int value);
    public abstract int length();
    public abstract org.omg.CORBA.TypeCode element_type();
    public abstract void element_type_def(org.omg.CORBA.IDLType value);
    public abstract org.omg.CORBA.IDLType element_type_def();
}
