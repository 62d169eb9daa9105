/*
 * Narrows with a plain type check and returns null instead of throwing when the type does not
 * match.
 */
package com.valrovio.vbroker.interceptor;

public class HandlerRegistryHelper
{
	public static HandlerRegistry narrow(org.omg.CORBA.Object object)
	{
		if(object instanceof HandlerRegistry)
			return (HandlerRegistry)object;
		else
			return null;
	}
}
