/*
 * Combines the IRObject, visitable and CORBA contained operations.
 */
package com.valrovio.vbroker.ir;

public interface ContainedOperations extends IRObjectOperations, VisitableOperations, org.omg.CORBA.ContainedOperations
{}
