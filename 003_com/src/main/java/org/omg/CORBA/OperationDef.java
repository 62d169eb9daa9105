/*
 * Repository object for one IDL operation, combining its attributes with those of Contained.
 */
package org.omg.CORBA;

public interface OperationDef extends OperationDefOperations, org.omg.CORBA.Contained, org.omg.CORBA.Object
{
}
