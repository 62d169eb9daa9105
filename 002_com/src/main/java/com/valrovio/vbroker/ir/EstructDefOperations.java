/*
 * Estruct definition operations, adding forward_declared to typedef, container and CORBA estruct
 * operations.
 */
package com.valrovio.vbroker.ir;

public interface EstructDefOperations 
    extends TypedefDefOperations, ContainerOperations,
    org.omg.CORBA.EstructDefOperations
{
    boolean forward_declared();
}
