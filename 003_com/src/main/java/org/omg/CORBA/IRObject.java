/*
 * Repository base object joining the IRObject operations with the CORBA Object interface.
 */
package org.omg.CORBA;

public interface IRObject extends IRObjectOperations, org.omg.CORBA.Object
{
}
