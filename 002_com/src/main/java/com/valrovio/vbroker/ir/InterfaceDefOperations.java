package com.valrovio.vbroker.ir;

/**
 * This is the basic implementation operations interface for InterfaceDef, which
 * is derived from the following: IDLTypeOperations, ContainedOperations,
 * ContainerOperations and org.omg.CORBA.InterfaceDefOperations.
 */

public interface InterfaceDefOperations extends ContainerOperations,
	ContainedOperations, IDLTypeOperations,
	org.omg.CORBA.InterfaceDefOperations {

	// Accessor method
	public boolean isUsingWChar();

	// Accessor method
	boolean forward_declared();
}

/* end interface InterfaceDefOperations */
