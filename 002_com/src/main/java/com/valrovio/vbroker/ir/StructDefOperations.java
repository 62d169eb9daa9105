/*
 * Struct operations: typedef operations, container operations and the standard StructDef
 * operations.
 */
package com.valrovio.vbroker.ir;

public interface StructDefOperations
    extends TypedefDefOperations, ContainerOperations, org.omg.CORBA.StructDefOperations
{
}
