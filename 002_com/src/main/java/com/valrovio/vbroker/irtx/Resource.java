/*
 * Remote object type offering begin, rollback and commit, each returning a boolean.
 */
package com.valrovio.vbroker.irtx;

public interface Resource extends org.omg.CORBA.Object
	{
	public boolean begin();
	public boolean rollback();
	public boolean commit();
	}
