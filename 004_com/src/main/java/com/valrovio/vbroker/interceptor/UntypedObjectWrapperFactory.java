package com.valrovio.vbroker.interceptor;

/**
 * Creates UntypedObjectWrappers for objects.
 **/
public interface UntypedObjectWrapperFactory
{
	/**
	 * Builds a wrapper for this object, which then receives it on each call.
	 */
	public UntypedObjectWrapper create(org.omg.CORBA.Object wrapped);
}
