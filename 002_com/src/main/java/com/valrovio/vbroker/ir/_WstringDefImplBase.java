/*
 * Server-side skeleton base for a repository definition of a bounded wide string, whose own
 * attribute is bound. _execute uses the interface id, the index into __ids, to pick one of six
 * static dispatchers. The table lists nine operations under interfaces 2 to 5. For example,
 * _get_bound is interface 5, method 1, and is sent to the standard CORBA WstringDef dispatcher.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.Skeleton;

  /**
   * Describes a wide bounded string
   */
public abstract class _WstringDefImplBase extends Skeleton implements WstringDef {

	protected WstringDef _wrapper;

	public WstringDef _this() { return this; }

	protected _WstringDefImplBase(String poaName) {
		super(poaName);
	}

	public _WstringDefImplBase() {
		super();
	}

    public String[] _ids() { return __ids; }

    /**
     * Order matters: position n names the interface served by case n in _execute, from this type
     * at 0 to the standard CORBA type at 5.
     */
    private static String[] __ids = { "IDL:valrovio.com/ir/WstringDef:1.0", 
"IDL:valrovio.com/ir/IDLType:1.0", 
"IDL:valrovio.com/ir/IRObject:1.0", 
"IDL:omg.org/CORBA/IRObject:1.0", 
"IDL:omg.org/CORBA/IDLType:1.0", 
"IDL:omg.org/CORBA/WstringDef:1.0" };

    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("_set_comment", 2, 0), new org.omg.CORBA.portable.MethodPointer("_get_comment", 2, 1), new org.omg.CORBA.portable.MethodPointer("_set_file_name", 2, 2), new org.omg.CORBA.portable.MethodPointer("_get_file_name", 2, 3), new org.omg.CORBA.portable.MethodPointer("destroy", 3, 0), new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 3, 1), new org.omg.CORBA.portable.MethodPointer("_get_type", 4, 0), new org.omg.CORBA.portable.MethodPointer("_set_bound", 5, 0), new org.omg.CORBA.portable.MethodPointer("_get_bound", 5, 1)}; }

    public boolean _execute (org.omg.CORBA.portable.MethodPointer method,  org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output)
    {
	switch(method.interface_id)
	    {
	    case 0:
		return _execute(_this(), method.method_id, input, output);
	    case 1:
		return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
	    case 2:
		return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
	    case 3:
		return org.omg.CORBA._IRObjectImplBase._execute(_this(), method.method_id, input, output);
	    case 4:
		return org.omg.CORBA._IDLTypeImplBase._execute(_this(), method.method_id, input, output);
	    case 5:
		return org.omg.CORBA._WstringDefImplBase._execute(_this(), method.method_id, input, output);
		// Any interface id outside 0 to 5 raises MARSHAL.
		default :
		    throw new org.omg.CORBA.MARSHAL();
	    }
	}

    /**
     * Has no cases, so every call routed here through interface 0 ends in MARSHAL; bound is
     * reached through interface 5 instead.
     */
    public static boolean _execute (com.valrovio.vbroker.ir.WstringDef target, 
					int method,  
				org.omg.CORBA.portable.InputStream input,
				org.omg.CORBA.portable.OutputStream output)
	{
	    switch(method)
		{
		default :
		    throw new org.omg.CORBA.MARSHAL();
		}
	}

public abstract void comment(String arg);
public abstract String comment();
public abstract void file_name(String arg);
public abstract String file_name();
public abstract org.omg.CORBA.DefinitionKind def_kind();
public abstract void destroy();
public abstract org.omg.CORBA.TypeCode type();
/**
 * Setter and getter pair behind the _set_bound and _get_bound table entries.
 */
public abstract void bound(int arg);
public abstract int bound();
}
