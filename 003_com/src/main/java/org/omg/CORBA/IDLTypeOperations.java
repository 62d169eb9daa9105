/*
 * Operations of a repository object that describes an IDL type: it exposes its TypeCode.
 */
package org.omg.CORBA;

public interface IDLTypeOperations extends IRObjectOperations
{
  public TypeCode type ();
}
