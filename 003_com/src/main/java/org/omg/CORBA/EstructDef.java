/*
 * Repository object joining the Estruct operations with the TypedefDef, Container and Object
 * interfaces.
 */
package org.omg.CORBA;

public interface EstructDef extends EstructDefOperations, org.omg.CORBA.TypedefDef, org.omg.CORBA.Container, org.omg.CORBA.Object
{
}
