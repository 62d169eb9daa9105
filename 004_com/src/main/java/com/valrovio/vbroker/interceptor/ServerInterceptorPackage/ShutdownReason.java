/*
 * Enum-style class with two shared instances whose int codes 0 and 1 match the underscore-prefixed
 * constants; from_int maps a code back to its instance, and toString formats through
 * ShutdownReasonHelper and an Any.
 */
package com.valrovio.vbroker.interceptor.ServerInterceptorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public class ShutdownReason
{
	public static final ShutdownReason CLIENT_ABORTED = new ShutdownReason(0);
	public static final ShutdownReason SERVER_RESOURCES_EXCEEDED = new ShutdownReason(1);
	
	public static final int _CLIENT_ABORTED = 0;
	public static final int _SERVER_RESOURCES_EXCEEDED = 1;
	private int __value;

	protected ShutdownReason(int v)
	{
		__value = v;
	}

	public int value()
	{
		return __value;
	}

	public static ShutdownReason from_int(int value)
	{
		switch (value)
		{
			case 0:
			{
				return CLIENT_ABORTED;
			}
			case 1:
			{
				return SERVER_RESOURCES_EXCEEDED;
			}
			default:
			{
				// Any code outside 0..1, such as 2 or -1, raises BAD_PARAM instead of creating an
				// instance.
				throw new BAD_PARAM("Enum out of range: [0..1]: " + value);
			}
		}
	}

	public String toString()
	{
		ORB orb = ORB.init();
		Any any = orb.create_any();
		ShutdownReasonHelper.insert(any, this);
		return any.toString();
	}
}
