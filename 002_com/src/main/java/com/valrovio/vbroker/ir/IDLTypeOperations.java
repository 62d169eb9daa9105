/*
 * IDL type operations, adding nothing to the inherited repository object and CORBA operations.
 */
package com.valrovio.vbroker.ir;

public interface IDLTypeOperations
    extends IRObjectOperations, org.omg.CORBA.IDLTypeOperations
{
}
