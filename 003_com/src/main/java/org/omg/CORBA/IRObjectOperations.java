/*
 * Base repository operations: report the definition kind and destroy the object.
 */
package org.omg.CORBA;

public interface IRObjectOperations
{
  public DefinitionKind def_kind ();
  public void destroy ();
}
