/*
 * Adds isUsingWChar to the local and standard operations of an operation definition.
 */
package com.valrovio.vbroker.ir;

public interface OperationDefOperations
    extends ContainedOperations, org.omg.CORBA.OperationDefOperations
{
    boolean isUsingWChar();
}
