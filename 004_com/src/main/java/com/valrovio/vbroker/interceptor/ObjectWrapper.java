/*
 * Declares one hook that links a wrapper to the next CORBA object.
 */
package com.valrovio.vbroker.interceptor;

public interface ObjectWrapper
{
	public void _set_next(org.omg.CORBA.Object next);
}
