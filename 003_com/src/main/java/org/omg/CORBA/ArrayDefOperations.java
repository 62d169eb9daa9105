/*
 * Operations of an array definition: its length, its element TypeCode, and the element type
 * definition, which can be replaced.
 */
package org.omg.CORBA;

public interface ArrayDefOperations extends IDLTypeOperations
{
  public int length ();
  public void length (int length);
  public TypeCode element_type ();
  public IDLType element_type_def ();
  public void element_type_def (IDLType element_type_def);
}
