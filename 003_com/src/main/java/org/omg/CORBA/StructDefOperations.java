/*
 * Lets a struct definition's member array be both replaced and read.
 */
package org.omg.CORBA;

public interface StructDefOperations extends TypedefDefOperations, ContainerOperations
{
  public void members(StructMember [] members);
  public StructMember [] members();
}
