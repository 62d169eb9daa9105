package com.valrovio.vbroker.ir;

/**
 * This is the basic implementation operations interface for ModuleDef, which is
 * inherited from the following: ContainerOperations, ContainedOperations and
 * org.omg.CORBA.ModuleDefOperations.
 */

public interface ModuleDefOperations extends ContainerOperations,
	ContainedOperations, org.omg.CORBA.ModuleDefOperations {
}

/* end interface ModuleDefOperations */
