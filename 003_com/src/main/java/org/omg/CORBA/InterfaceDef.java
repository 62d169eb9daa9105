/*
 * Repository object joining the interface operations with the Container, Contained, IDLType and
 * Object interfaces.
 */
package org.omg.CORBA;

public interface InterfaceDef extends InterfaceDefOperations, org.omg.CORBA.Container, org.omg.CORBA.Contained, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
