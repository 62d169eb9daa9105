/*
 * Combines the local contained operations with the CORBA constant operations.
 */
package com.valrovio.vbroker.ir;

public interface ConstantDefOperations extends ContainedOperations, org.omg.CORBA.ConstantDefOperations
{}
