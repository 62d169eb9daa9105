/*
 * Server-side dispatch for the Visitor interface. The broker gets the method table from _methods,
 * and each incoming call reaches the instance _execute with a MethodPointer from that table. The
 * instance method checks the interface id and passes the method id to the static _execute. That
 * method reads one repository definition argument from the input stream with the matching Helper
 * and hands it to the abstract visit method a subclass implements. No visit method returns a
 * value, so nothing is written to the output stream, and an interface id other than 0 or a method
 * id outside 0 to 10 raises MARSHAL.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Visitor extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.ir.Visitor
{
    protected _sk_Visitor(String name)
    {
        super(name);
    }

    /**
     * Passes a null name to Skeleton; the name-taking constructor above is the only way to supply
     * one.
     */
    protected _sk_Visitor()
    {
        super(null);
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Repository ids reported by _ids; there is one entry, matching the single interface id 0 that
     * _execute accepts.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/ir/Visitor:1.0"
    };

    public MethodPointer[] _methods()
    {

        // A new array is built on each call. The third argument of each entry is the method id the
        // static _execute switches on, so table order and case numbers must stay in step:
        // visitUnion carries 10 and reaches case 10, which reads a UnionDef.
        MethodPointer[] methods =
        {
            new MethodPointer("visitAlias", 0, 0),
            new MethodPointer("visitAttribute", 0, 1),
            new MethodPointer("visitConstant", 0, 2),
            new MethodPointer("visitEnum", 0, 3),
            new MethodPointer("visitEstruct", 0, 4),
            new MethodPointer("visitException", 0, 5),
            new MethodPointer("visitInterface", 0, 6),
            new MethodPointer("visitModule", 0, 7),
            new MethodPointer("visitOperation", 0, 8),
            new MethodPointer("visitStruct", 0, 9),
            new MethodPointer("visitUnion", 0, 10),
        };

        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream _input, OutputStream _output)
    {
        // Only interface id 0 can be valid because every entry in the _methods table uses it.
        switch (method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, _input, _output);
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Static so that code holding any Visitor implementation can reuse this dispatch without being
     * a _sk_Visitor; it returns false in every case that completes.
     */
    public static boolean _execute(com.valrovio.vbroker.ir.Visitor _self, int _method_id, InputStream _input, OutputStream _output)
    {
        switch (_method_id)
        {
            // Each case reads exactly one argument with the Helper for its definition type before
            // calling the visitor, so the input stream must hold that type first.
            case 0:
            {
                org.omg.CORBA.AliasDef alias_def =
                    org.omg.CORBA.AliasDefHelper.read(_input);
                _self.visitAlias(alias_def);
                return false;
            }
            case 1:
            {
                org.omg.CORBA.AttributeDef attribute_def =
                    org.omg.CORBA.AttributeDefHelper.read(_input);
                _self.visitAttribute(attribute_def);
                return false;
            }
            case 2:
            {
                org.omg.CORBA.ConstantDef constant_def =
                    org.omg.CORBA.ConstantDefHelper.read(_input);
                _self.visitConstant(constant_def);
                return false;
            }
            case 3:
            {
                org.omg.CORBA.EnumDef enum_def =
                    org.omg.CORBA.EnumDefHelper.read(_input);
                _self.visitEnum(enum_def);
                return false;
            }
            case 4:
            {
                org.omg.CORBA.EstructDef estruct_def =
                    org.omg.CORBA.EstructDefHelper.read(_input);
                _self.visitEstruct(estruct_def);
                return false;
            }
            case 5:
            {
                org.omg.CORBA.ExceptionDef exception_def =
                    org.omg.CORBA.ExceptionDefHelper.read(_input);
                _self.visitException(exception_def);
                return false;
            }
            case 6:
            {
                org.omg.CORBA.InterfaceDef interface_def =
                    org.omg.CORBA.InterfaceDefHelper.read(_input);
                _self.visitInterface(interface_def);
                return false;
            }
            case 7:
            {
                org.omg.CORBA.ModuleDef module_def =
                    org.omg.CORBA.ModuleDefHelper.read(_input);
                _self.visitModule(module_def);
                return false;
            }
            case 8:
            {
                org.omg.CORBA.OperationDef operation_def =
                    org.omg.CORBA.OperationDefHelper.read(_input);
                _self.visitOperation(operation_def);
                return false;
            }
            case 9:
            {
                org.omg.CORBA.StructDef struct_def =
                    org.omg.CORBA.StructDefHelper.read(_input);
                _self.visitStruct(struct_def);
                return false;
            }
            case 10:
            {
                org.omg.CORBA.UnionDef union_def =
                    org.omg.CORBA.UnionDefHelper.read(_input);
                _self.visitUnion(union_def);
                return false;
            }
            // Ids below 0 or above 10 have no operation and are rejected with MARSHAL rather than
            // ignored.
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Implemented by subclasses; each is reached only through the case whose number matches its
     * position in the _methods table.
     */
    public abstract void visitAlias(org.omg.CORBA.AliasDef alias_def);
    public abstract void visitAttribute(org.omg.CORBA.AttributeDef attribute_def);
    public abstract void visitConstant(org.omg.CORBA.ConstantDef constant_def);
    public abstract void visitEnum(org.omg.CORBA.EnumDef enum_def);
    public abstract void visitEstruct(org.omg.CORBA.EstructDef estruct_def);
    public abstract void visitException(org.omg.CORBA.ExceptionDef exception_def);
    public abstract void visitInterface(org.omg.CORBA.InterfaceDef interface_def);
    public abstract void visitModule(org.omg.CORBA.ModuleDef module_def);
    public abstract void visitOperation(org.omg.CORBA.OperationDef operation_def);
    public abstract void visitStruct(org.omg.CORBA.StructDef struct_def);
    public abstract void visitUnion(org.omg.CORBA.UnionDef union_def);
} // class _sk_Visitor
