/*
 * Local contained type that is also an IRObject and can be visited.
 */
package com.valrovio.vbroker.ir;

public interface Contained extends IRObject, Visitable, org.omg.CORBA.Contained
{
}
