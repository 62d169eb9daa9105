/*
 * Local constant definition type combining IRObject, Visitable and the CORBA ConstantDef.
 */
package com.valrovio.vbroker.ir;

public interface ConstantDef extends Contained, org.omg.CORBA.ConstantDef
{
}
