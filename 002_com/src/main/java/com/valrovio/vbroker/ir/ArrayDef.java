/*
 * Joins the local IDL type interface with the CORBA array definition interface.
 */
package com.valrovio.vbroker.ir;

public interface ArrayDef extends IDLType, org.omg.CORBA.ArrayDef
{}
