/*
 * Enum definition operations, adding nothing to the inherited typedef and CORBA enum operations.
 */
package com.valrovio.vbroker.ir;

public interface EnumDefOperations 
    extends TypedefDefOperations,
            org.omg.CORBA.EnumDefOperations
{
}
