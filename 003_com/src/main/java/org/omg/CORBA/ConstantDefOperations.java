/*
 * Operations of a constant definition: its TypeCode, a replaceable type definition, and a
 * replaceable value held in an Any.
 */
package org.omg.CORBA;

public interface ConstantDefOperations extends ContainedOperations
{
  public TypeCode type ();
  public IDLType type_def ();
  public void type_def (IDLType type_def);
  public Any value ();
  public void value (Any value);
}
