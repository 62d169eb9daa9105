/*
 * Repository object joining the exception operations with the Contained, Container and Object
 * interfaces.
 */
package org.omg.CORBA;

public interface ExceptionDef extends ExceptionDefOperations, org.omg.CORBA.Contained, org.omg.CORBA.Container, org.omg.CORBA.Object
{
}
