package com.valrovio.vbroker.ir;

/**
 * This is the basic interface for OperationDef, which is derived from the
 * following: Contained and org.omg.CORBA.OperationDef.
 */

public interface OperationDef extends Contained,
	org.omg.CORBA.OperationDef {

	// Accessor method
	public boolean isUsingWChar();
}

/* end interface OperationDef */
