/*
 * Joins the local typedef interface with the CORBA alias definition interface.
 */
package com.valrovio.vbroker.ir;

public interface AliasDef extends TypedefDef, org.omg.CORBA.AliasDef
{}
