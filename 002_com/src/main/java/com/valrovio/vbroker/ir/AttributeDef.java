/*
 * Adds to the CORBA attribute definition a query for wide-char attribute types.
 */
package com.valrovio.vbroker.ir;

public interface AttributeDef extends Contained, org.omg.CORBA.AttributeDef
{
  public boolean isUsingWChar();
}
