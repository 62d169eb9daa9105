package com.valrovio.vbroker.ir;

/**
 * Adds the wide char query to the standard attribute operations.
 */
public interface AttributeDefOperations extends ContainedOperations, org.omg.CORBA.AttributeDefOperations
{
  public boolean isUsingWChar();
}
