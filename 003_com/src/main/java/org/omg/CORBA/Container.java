/*
 * Definition type that holds others, combining its operations with IRObject and Object.
 */
package org.omg.CORBA;

public interface Container extends ContainerOperations, org.omg.CORBA.IRObject, org.omg.CORBA.Object
{
}
