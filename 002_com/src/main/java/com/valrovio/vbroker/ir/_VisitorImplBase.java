/*
 * Server-side skeleton base for a visitor over repository definitions. It has one visit operation
 * per kind of definition, plus bookkeeping of visited keys and dependency checks. _methods numbers
 * sixteen operations 0 to 15 under interface id 0, and _execute accepts only that interface. The
 * static dispatcher unmarshals each call's arguments, invokes the abstract method a subclass
 * supplies and marshals the reply.
 */
package com.valrovio.vbroker.ir;

  /**
   * A class that visits nodes in the &lt;code&gt;InterfaceRepository&lt;
   * /code&gt;
   */
public abstract class _VisitorImplBase extends org.omg.CORBA.portable.Skeleton implements com.valrovio.vbroker.ir.Visitor
{

	protected Visitor _wrapper;

	/**
	 * Returns the object itself, which _execute hands to the static dispatcher as target.
	 */
	public Visitor _this() { return this; }

	/**
	 * Forwards the POA name to the Skeleton constructor.
	 */
	protected _VisitorImplBase(String poaName) {
		super(poaName);
	}

	public _VisitorImplBase() {
		super();
	}

	public String[] _ids() { return __ids; }

    private static String[] __ids = { "IDL:valrovio.com/ir/Visitor:1.0" };

    /**
     * The method ids here must match the case numbers of the static dispatcher; for example
     * visitUnion is method 10, whose case reads a UnionDef and writes a boolean.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("visitAlias", 0, 0), new org.omg.CORBA.portable.MethodPointer("visitAttribute", 0, 1), new org.omg.CORBA.portable.MethodPointer("visitConstant", 0, 2), new org.omg.CORBA.portable.MethodPointer("visitEnum", 0, 3), new org.omg.CORBA.portable.MethodPointer("visitEstruct", 0, 4), new org.omg.CORBA.portable.MethodPointer("visitException", 0, 5), new org.omg.CORBA.portable.MethodPointer("visitInterface", 0, 6), new org.omg.CORBA.portable.MethodPointer("visitModule", 0, 7), new org.omg.CORBA.portable.MethodPointer("visitOperation", 0, 8), new org.omg.CORBA.portable.MethodPointer("visitStruct", 0, 9), new org.omg.CORBA.portable.MethodPointer("visitUnion", 0, 10), new org.omg.CORBA.portable.MethodPointer("visited", 0, 11), new org.omg.CORBA.portable.MethodPointer("isVisited", 0, 12), new org.omg.CORBA.portable.MethodPointer("isSoftVisited", 0, 13), new org.omg.CORBA.portable.MethodPointer("checkDependency", 0, 14), new org.omg.CORBA.portable.MethodPointer("checkHardDependency", 0, 15)}; }

    /**
     * Only interface id 0 is valid, since _ids lists a single id; any other value raises MARSHAL.
     */
    public boolean _execute (org.omg.CORBA.portable.MethodPointer method,  org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output)
    {
    switch( method.interface_id )
        {
        case 0:
        return _execute( _this(), method.method_id, input, output );
        default :
        throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Each case reads the arguments with the helper or primitive reader for their type, in
     * declared order, then writes the result. Cases 0 to 10 each read one definition object of a
     * distinct kind and call the visit method for that kind.
     */
    public static boolean _execute (com.valrovio.vbroker.ir.Visitor target, 
                    int method,  
                org.omg.CORBA.portable.InputStream input,
                org.omg.CORBA.portable.OutputStream output)
        {
            switch(method)
            {
            case 0:
            {
		com.valrovio.vbroker.ir.AliasDef p0 = AliasDefHelper.read(input);
                output.write_boolean(target.visitAlias(p0));
            }
            break;
            case 1:
            {
		com.valrovio.vbroker.ir.AttributeDef p0 = AttributeDefHelper.read(input);
                output.write_boolean(target.visitAttribute(p0));
            }
            break;
            case 2:
            {
		com.valrovio.vbroker.ir.ConstantDef p0 = ConstantDefHelper.read(input);
                output.write_boolean(target.visitConstant(p0));
            }
            break;
            case 3:
            {
		com.valrovio.vbroker.ir.EnumDef p0 = EnumDefHelper.read(input);
                output.write_boolean(target.visitEnum(p0));
            }
            break;
            case 4:
            {
		com.valrovio.vbroker.ir.EstructDef p0 = EstructDefHelper.read(input);
                output.write_boolean(target.visitEstruct(p0));
            }
            break;
            case 5:
            {
		com.valrovio.vbroker.ir.ExceptionDef p0 = ExceptionDefHelper.read(input);
                output.write_boolean(target.visitException(p0));
            }
            break;
            case 6:
            {
		com.valrovio.vbroker.ir.InterfaceDef p0 = InterfaceDefHelper.read(input);
                output.write_boolean(target.visitInterface(p0));
            }
            break;
            case 7:
            {
		com.valrovio.vbroker.ir.ModuleDef p0 = ModuleDefHelper.read(input);
                output.write_boolean(target.visitModule(p0));
            }
            break;
            case 8:
            {
		com.valrovio.vbroker.ir.OperationDef p0 = OperationDefHelper.read(input);
                output.write_boolean(target.visitOperation(p0));
            }
            break;
            case 9:
            {
		com.valrovio.vbroker.ir.StructDef p0 = StructDefHelper.read(input);
                output.write_boolean(target.visitStruct(p0));
            }
            break;
            case 10:
            {
		com.valrovio.vbroker.ir.UnionDef p0 = UnionDefHelper.read(input);
                output.write_boolean(target.visitUnion(p0));
            }
            break;
            // Unlike the other cases, visited returns nothing, so nothing is written to output; it
            // reads the key string and then the flag.
            case 11:
            {
		String p0 = input.read_string();
		boolean p1 = input.read_boolean();
                target.visited(p0, p1);
            }
            break;
            // These key-based isVisited and isSoftVisited read a string, unlike the Visitable
            // methods of the same names, which read a Visitor.
            case 12:
            {
		String p0 = input.read_string();
                output.write_boolean(target.isVisited(p0));
            }
            break;
            case 13:
            {
		String p0 = input.read_string();
                output.write_boolean(target.isSoftVisited(p0));
            }
            break;
            // Both dependency checks read a sequence of Contained objects first and a type string
            // second; swapping the two reads would misparse the request.
            case 14:
            {
		com.valrovio.vbroker.ir.Contained[] p0 = ContainedSeqHelper.read(input);
		String p1 = input.read_string();
                output.write_boolean(target.checkDependency(p0, p1));
            }
            break;
            case 15:
            {
		com.valrovio.vbroker.ir.Contained[] p0 = ContainedSeqHelper.read(input);
		String p1 = input.read_string();
                output.write_boolean(target.checkHardDependency(p0, p1));
            }
            break;
            // Method ids above 15 or below 0 fail with MARSHAL; every handled case instead reaches
            // the return of false.
            default:
                throw new org.omg.CORBA.MARSHAL();
            }
            return false;
        }
/**
 * A concrete subclass implements these; the dispatcher calls each one on target with the arguments
 * it has just read.
 */
public abstract boolean visitAlias(com.valrovio.vbroker.ir.AliasDef aliasDef);
public abstract boolean visitAttribute(com.valrovio.vbroker.ir.AttributeDef attributeDef);
public abstract boolean visitConstant(com.valrovio.vbroker.ir.ConstantDef constantDef);
public abstract boolean visitEnum(com.valrovio.vbroker.ir.EnumDef enumDef);
public abstract boolean visitEstruct(com.valrovio.vbroker.ir.EstructDef estructDef);
public abstract boolean visitException(com.valrovio.vbroker.ir.ExceptionDef exceptionDef);
public abstract boolean visitInterface(com.valrovio.vbroker.ir.InterfaceDef interfaceDef);
public abstract boolean visitModule(com.valrovio.vbroker.ir.ModuleDef moduleDef);
public abstract boolean visitOperation(com.valrovio.vbroker.ir.OperationDef operationDef);
public abstract boolean visitStruct(com.valrovio.vbroker.ir.StructDef structDef);
public abstract boolean visitUnion(com.valrovio.vbroker.ir.UnionDef unionDef);
public abstract void visited(String key, boolean visited);
public abstract boolean isVisited(String key);
public abstract boolean isSoftVisited(String usageType);
public abstract boolean checkDependency(com.valrovio.vbroker.ir.Contained[] usageChain, String type);
public abstract boolean checkHardDependency(com.valrovio.vbroker.ir.Contained[] usageChain, String type);
}
