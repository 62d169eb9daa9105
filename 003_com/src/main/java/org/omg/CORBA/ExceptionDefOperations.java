/*
 * Exposes an exception definition's TypeCode and reads or replaces its struct members.
 */
package org.omg.CORBA;

public interface ExceptionDefOperations extends ContainedOperations, ContainerOperations
{
  public TypeCode type ();
  public StructMember[] members ();
  public void members (StructMember[] members);
}
