/*
 * Combines the local IDL type operations with the CORBA array operations.
 */
package com.valrovio.vbroker.ir;

public interface ArrayDefOperations extends IDLTypeOperations, org.omg.CORBA.ArrayDefOperations
{}
