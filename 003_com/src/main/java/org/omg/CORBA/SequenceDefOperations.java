/*
 * Bound and element type of an IDL sequence in the repository; a bound of 0 means unbounded.
 */
package org.omg.CORBA;

public interface SequenceDefOperations extends IDLTypeOperations
{
  public int bound ();
  public void bound (int bound);
  public TypeCode element_type ();
  public IDLType element_type_def ();
  public void element_type_def (IDLType element_type_def);
}
