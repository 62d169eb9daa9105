/*
 * Repository object joining the module operations with the Container, Contained and Object
 * interfaces.
 */
package org.omg.CORBA;

public interface ModuleDef extends ModuleDefOperations, org.omg.CORBA.Container, org.omg.CORBA.Contained, org.omg.CORBA.Object
{
}
