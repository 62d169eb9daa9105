/*
 * Estruct definition operations: its TypeCode, a settable base definition, and settable struct
 * members.
 */
package org.omg.CORBA;

public interface EstructDefOperations extends TypedefDefOperations, ContainerOperations
{
  public TypeCode base ();
  public EstructDef base_def ();
  public void base_def (EstructDef base_def);
  public StructMember[] members ();
  public void members (StructMember[] members);
}
