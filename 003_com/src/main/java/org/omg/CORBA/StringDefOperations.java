/*
 * Maximum length of an IDL string type, readable and settable.
 */
package org.omg.CORBA;

public interface StringDefOperations extends IDLTypeOperations
{
  public int bound ();
  public void bound (int bound);
}
