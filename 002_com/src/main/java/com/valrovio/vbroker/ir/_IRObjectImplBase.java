package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.Skeleton;

  /**
   * Skeleton for the vendor IRObject: the comment and file_name attributes that every
   * repository object carries beside the standard IRObject operations.
   */
public abstract class _IRObjectImplBase extends Skeleton implements IRObject {

	protected IRObject _wrapper;

	/**
	 * The dispatcher passes this as the target, so calls reach the subclass's overrides.
	 */
	public IRObject _this() { return this; }

	protected _IRObjectImplBase(String poaName) {
		super(poaName);
	}

	public _IRObjectImplBase() {
		super();
	}

    /**
     * Returns the static array itself, shared by every instance.
     */
    public String[] _ids() { return __ids; }

    /**
     * Index 0 is this interface and index 1 the standard IRObject, as interface ids.
     */
    private static String[] __ids = { "IDL:valrovio.com/ir/IRObject:1.0", "IDL:omg.org/CORBA/IRObject:1.0" };

    /**
     * Method ids 0 to 3 of interface 0 are the case labels of the static _execute below; every
     * skeleton that inherits IRObject uses the same numbers.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("_set_comment", 0, 0), new org.omg.CORBA.portable.MethodPointer("_get_comment", 0, 1), new org.omg.CORBA.portable.MethodPointer("_set_file_name", 0, 2), new org.omg.CORBA.portable.MethodPointer("_get_file_name", 0, 3), new org.omg.CORBA.portable.MethodPointer("destroy", 1, 0), new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 1, 1)}; }

    public boolean _execute (org.omg.CORBA.portable.MethodPointer method,  org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output)
    {
    switch( method.interface_id )
        {
        case 0:
        return _execute( _this(), method.method_id, input, output );
        case 1:
        // destroy and def_kind go to the standard IRObject skeleton as its method ids 0 and 1.
        return org.omg.CORBA._IRObjectImplBase._execute( _this(), method.method_id, input, output );
        default :
        throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static boolean _execute (com.valrovio.vbroker.ir.IRObject target, 
                    int method,  
                org.omg.CORBA.portable.InputStream input,
                org.omg.CORBA.portable.OutputStream output)
        {
            switch(method)
            {
            case 0:
            {
                // A setter reads one string and writes no reply body.
                target.comment(input.read_string());
            }
            break;
            case 1:
            {
                // A getter reads nothing and writes one string into the reply.
                output.write_string(target.comment());
            }
            break;
            case 2:
            {
                target.file_name(input.read_string());
            }
            break;
            case 3:
            {
                output.write_string(target.file_name());
            }
            break;
            // Any other method id, including the standard operations, throws MARSHAL here.
            default:
                throw new org.omg.CORBA.MARSHAL();
            }
            // None of these operations is oneway.
            return false;
        }

public abstract void comment(String comment);

public abstract String comment();

public abstract void file_name(String file_name);

public abstract String file_name();

public abstract org.omg.CORBA.DefinitionKind def_kind();

public abstract void destroy();
}
