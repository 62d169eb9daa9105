/*
 * Server-side skeleton base for objects that a Visitor walks over, exposing four boolean queries
 * over the wire. _execute accepts only interface id 0 and passes the method id to the static
 * dispatcher. That dispatcher unmarshals the arguments, calls the matching abstract method and
 * marshals its boolean result.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.portable.Skeleton;

  /**
   * Interface used by a &lt;code&gt;Visitor&lt;/code&gt; implementation to walk
   * IDL definition trees
   */
public abstract class _VisitableImplBase extends Skeleton implements Visitable {

	protected Visitable _wrapper;

	public Visitable _this() { return this; }

	protected _VisitableImplBase(String poaName) {
		super(poaName);
	}

	public _VisitableImplBase() {
		super();
	}

    public String[] _ids() { return __ids; }

    /**
     * A single id, so the only interface id in the _methods table is 0.
     */
    private static String[] __ids = { "IDL:valrovio.com/ir/Visitable:1.0" };

    public org.omg.CORBA.portable.MethodPointer[] _methods() { return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("isVisited", 0, 0), new org.omg.CORBA.portable.MethodPointer("isSoftVisited", 0, 1), new org.omg.CORBA.portable.MethodPointer("canVisit", 0, 2), new org.omg.CORBA.portable.MethodPointer("visit", 0, 3)}; }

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
     * The UnionDef skeleton calls this with its own object as target for interface 5. Each case
     * reads the arguments in declared order and writes one boolean; canVisit reads the filter
     * string before the Visitor, matching its parameter order. Unknown method ids throw MARSHAL,
     * and every handled case returns false after writing its reply.
     */
    public static boolean _execute (com.valrovio.vbroker.ir.Visitable target, 
                    int method,  
                org.omg.CORBA.portable.InputStream input,
                org.omg.CORBA.portable.OutputStream output)
        {
            switch(method)
            {
            case 0:
            {
		com.valrovio.vbroker.ir.Visitor p0 = VisitorHelper.read(input);
                output.write_boolean(target.isVisited(p0));
            }
            break;
            case 1:
            {
		com.valrovio.vbroker.ir.Visitor p0 = VisitorHelper.read(input);
                output.write_boolean(target.isSoftVisited(p0));
            }
            break;
            case 2:
            {
		String p0 = input.read_string();
		com.valrovio.vbroker.ir.Visitor p1 = VisitorHelper.read(input);
                output.write_boolean(target.canVisit(p0, p1));
            }
            break;
            case 3:
            {
		com.valrovio.vbroker.ir.Visitor p0 = VisitorHelper.read(input);
                output.write_boolean(target.visit(p0));
            }
            break;
            default:
                throw new org.omg.CORBA.MARSHAL();
            }
            return false;
        }

public abstract boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor);

public abstract boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor);

public abstract boolean canVisit(String visitFilter, com.valrovio.vbroker.ir.Visitor visitor);

public abstract boolean visit(com.valrovio.vbroker.ir.Visitor visitor);
}
