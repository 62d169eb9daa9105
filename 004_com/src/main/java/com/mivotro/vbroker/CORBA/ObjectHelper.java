/*
 * Converts a generic CORBA reference into this package's Object interface, wrapping the
 * reference's delegate when the reference itself does not implement the interface.
 */
package com.mivotro.vbroker.CORBA;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public class ObjectHelper
{
    public static Object narrow(org.omg.CORBA.Object obj)
    {
	if (obj == null)
	    return null;
	else if (obj instanceof Object)
	    return (Object) obj;
	else {
	    // wrap a foreign stub whose delegate is a VisiBroker delegate
	    Delegate delegate = ((ObjectImpl) obj)._get_delegate();
	    // Only a delegate from this package's portable layer can back the wrapper; any other
	    // delegate gets BAD_PARAM.
	    if (delegate instanceof com.mivotro.vbroker.CORBA.portable.Delegate) {
		com.valrovio.vbroker.orb.ObjectImpl o = new com.valrovio.vbroker.orb.ObjectImpl();
		o._set_delegate(delegate);
		return o;
	    } else
		throw new BAD_PARAM(); // Error case
	}
    }
}
