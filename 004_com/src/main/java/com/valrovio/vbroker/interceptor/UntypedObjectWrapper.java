package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.Environment;

/**
 * The UntypedObjectWrapper is called to wrap calls on an object.
 **/
public interface UntypedObjectWrapper
{
	/**
	 * This method is called prior to invoking the method on the underlying object it wraps.
	 **/
	public void pre_method(String method, org.omg.CORBA.Object wrapped, Closure closure);

	/**
	 * This method is called after the return of the underlying object.
	 **/
	public void post_method(String method, org.omg.CORBA.Object wrapped, Environment method_env, Closure closure);
}
