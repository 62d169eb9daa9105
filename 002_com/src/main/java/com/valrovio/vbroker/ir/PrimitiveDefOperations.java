/*
 * Joins the local IDLType operations with the standard PrimitiveDef operations.
 */
package com.valrovio.vbroker.ir;

public interface PrimitiveDefOperations
    extends IDLTypeOperations, org.omg.CORBA.PrimitiveDefOperations
{
}
