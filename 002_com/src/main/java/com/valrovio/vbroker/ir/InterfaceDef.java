package com.valrovio.vbroker.ir;

/**
 * This is the basic interface for InterfaceDef, which is derived from the
 * following: IDLType, Contained, Container and org.omg.CORBA.InterfaceDef.
 */

public interface InterfaceDef extends Container, Contained, IDLType,
	org.omg.CORBA.InterfaceDef {

	// Accessor method
	boolean forward_declared();

	// Accessor method
	boolean isUsingWChar();
}

/* end interface InterfaceDef */
