/*
 * Definition type held in a container, combining its operations with IRObject and Object.
 */
package org.omg.CORBA;

public interface Contained extends ContainedOperations, org.omg.CORBA.IRObject, org.omg.CORBA.Object
{
}
