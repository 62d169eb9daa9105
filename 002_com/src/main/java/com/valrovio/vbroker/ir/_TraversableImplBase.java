/*
 * Server skeleton for the single traverse operation. _methods maps that name to interface 0,
 * method 0, and the instance _execute routes by interface index to the static _execute. The static
 * _execute reads the Visitor reference from the request, calls the subclass's abstract traverse
 * and writes the boolean result to the reply.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.Skeleton;

  /**
   * Skeleton for the containers that a &lt;code&gt;Visitor&lt;/code&gt; walks: the visitor
   * arrives as an object reference and is called back for every definition.
   */
public abstract class _TraversableImplBase extends Skeleton implements Traversable {

	protected Traversable _wrapper;

	public Traversable _this() { return this; }

	protected _TraversableImplBase(String poaName) {
		super(poaName);
	}

	public _TraversableImplBase() {
		super();
	}

    public String[] _ids() { return __ids; }

    private static String[] __ids = { "IDL:valrovio.com/ir/Traversable:1.0" };

    /**
     * Method id 0 is the case label of the static _execute below.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("traverse", 0, 0)}; }

    public boolean _execute (org.omg.CORBA.portable.MethodPointer method,  org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output)
    {
    // Traversable is the only entry in __ids, so any interface index other than 0 throws MARSHAL.
    switch( method.interface_id )
        {
        case 0:
        return _execute( _this(), method.method_id, input, output );
        default :
        throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static boolean _execute (com.valrovio.vbroker.ir.Traversable target, 
                    int method,  
                org.omg.CORBA.portable.InputStream input,
                org.omg.CORBA.portable.OutputStream output)
        {
            switch(method)
            {
            case 0:
            {
		// The argument is unmarshalled before the call, and the reply holds only the boolean that
		// traverse returns.
		com.valrovio.vbroker.ir.Visitor p0 = VisitorHelper.read(input);
                output.write_boolean(target.traverse(p0));
            }
            break;
            default:
                // An unknown method number throws MARSHAL without touching either stream.
                throw new org.omg.CORBA.MARSHAL();
            }
            return false;
        }

public abstract boolean traverse(com.valrovio.vbroker.ir.Visitor visitor);
}
