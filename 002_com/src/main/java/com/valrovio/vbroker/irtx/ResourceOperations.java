/*
 * Plain interface with begin, rollback and commit, without the CORBA object base.
 */
package com.valrovio.vbroker.irtx;

public interface ResourceOperations
	{
	public boolean begin();
	public boolean rollback();
	public boolean commit();
	}
