/*
 * Read-only query for which built-in type a PrimitiveDef stands for.
 */
package org.omg.CORBA;

public interface PrimitiveDefOperations extends IDLTypeOperations
{
  public PrimitiveKind kind ();
}
