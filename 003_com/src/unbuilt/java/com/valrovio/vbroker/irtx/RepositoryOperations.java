/*
 * Combines the standard CORBA repository operations with the resource operations in one type.
 */
package com.valrovio.vbroker.irtx;

public
interface RepositoryOperations extends org.omg.CORBA.RepositoryOperations, com.valrovio.vbroker.irtx.ResourceOperations
{
} // interface RepositoryOperations
