/*
 * A skeleton registered under the implementation's service name that hands activation to the
 * implementation's activator; it has no method table, and _execute always throws INTERNAL.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.extension.ActivationImplDefImpl;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public class ServiceSkeleton
    extends Skeleton
{
    private ActivationImplDefImpl _impl;

    ServiceSkeleton(ActivationImplDefImpl impl)
    {
	super(impl.service_name());
	_impl = impl;
    }

    public org.omg.CORBA.Object
    activate(byte[] id)
    {
	// Locking _impl stops another thread from changing its id between setting it and the activator
	// using it.
	synchronized (_impl) {
	    _impl.id(id);
	    return _impl.activator_obj().activate(_impl);
	}
    }

    public MethodPointer[]
    _methods()
    {
	return null;
    }

    public boolean
    _execute(MethodPointer method, InputStream in, OutputStream out)
    {
	throw new INTERNAL();
    }

    public String[]
    _ids()
    {
	return __ids;
    }

    private static String[] __ids =
    {
	"*"
    };
}
