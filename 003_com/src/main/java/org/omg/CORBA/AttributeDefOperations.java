/*
 * Operations of an attribute definition: its TypeCode, and its type definition and access mode,
 * both of which can be replaced.
 */
package org.omg.CORBA;

public interface AttributeDefOperations extends ContainedOperations
{
  public TypeCode type ();
  public IDLType type_def ();
  public void type_def (IDLType type_def);
  public AttributeMode mode ();
  public void mode (AttributeMode mode);
}
