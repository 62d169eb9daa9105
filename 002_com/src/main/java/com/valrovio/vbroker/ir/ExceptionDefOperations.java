/*
 * Exception definition operations, combining contained, container and CORBA exception operations.
 */
package com.valrovio.vbroker.ir;

public interface ExceptionDefOperations 
    extends ContainedOperations, ContainerOperations,
            org.omg.CORBA.ExceptionDefOperations
{
}
