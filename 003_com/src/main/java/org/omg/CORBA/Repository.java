/*
 * Root container of the interface repository, seen as an object reference.
 */
package org.omg.CORBA;

public interface Repository extends RepositoryOperations, org.omg.CORBA.Container, org.omg.CORBA.Object
{
}
