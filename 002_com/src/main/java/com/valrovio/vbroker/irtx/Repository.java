/*
 * Combines the base repository type with begin, rollback and commit operations.
 */
package com.valrovio.vbroker.irtx;

public interface Repository extends com.valrovio.vbroker.ir.Repository, 
	Resource
	{

	}
