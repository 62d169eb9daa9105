/*
 * Combines the local typedef operations with the CORBA alias operations.
 */
package com.valrovio.vbroker.ir;

public interface AliasDefOperations extends TypedefDefOperations, org.omg.CORBA.AliasDefOperations
{}
