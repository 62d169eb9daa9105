/*
 * Joins base repository operations with resource operations, for tie delegates to implement.
 */
package com.valrovio.vbroker.irtx;

public interface RepositoryOperations extends com.valrovio.vbroker.ir.RepositoryOperations, 
						  ResourceOperations
	{

	}
