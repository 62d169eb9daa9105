/*
 * Gets or sets an enum definition's member labels as a string array.
 */
package org.omg.CORBA;

public interface EnumDefOperations extends TypedefDefOperations
{
  public String[] members ();
  public void members (String[] members);
}
