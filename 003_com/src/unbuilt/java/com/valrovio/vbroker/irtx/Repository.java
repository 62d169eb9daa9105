package com.valrovio.vbroker.irtx;

/**
 * Combines the standard CORBA Repository with the transactional Resource operations.
 */
public
interface Repository extends org.omg.CORBA.Repository, com.valrovio.vbroker.irtx.Resource
{
	// no attribute accessors
} // interface Repository
