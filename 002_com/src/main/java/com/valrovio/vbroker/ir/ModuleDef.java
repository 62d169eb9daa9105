package com.valrovio.vbroker.ir;

/**
 * This is the basic interface for ModuleDef, which is derived from the
 * following: Container, Contained and org.omg.CORBA.ModuleDef.
 */

public interface ModuleDef extends Container, Contained,
	org.omg.CORBA.ModuleDef {
}

/* end interface ModuleDef */
