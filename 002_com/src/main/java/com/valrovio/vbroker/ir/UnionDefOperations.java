/*
 * Combines this repository's typedef and container operations with the standard CORBA
 * union-definition operations.
 */
package com.valrovio.vbroker.ir;

public interface UnionDefOperations
    extends TypedefDefOperations, ContainerOperations,
            org.omg.CORBA.UnionDefOperations
{}
