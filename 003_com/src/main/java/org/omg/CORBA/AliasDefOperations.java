/*
 * Operations of an alias: read and replace the IDL type it aliases.
 */
package org.omg.CORBA;

public interface AliasDefOperations extends TypedefDefOperations
{
  public IDLType original_type_def ();
  public void original_type_def (IDLType original_type_def);
}
