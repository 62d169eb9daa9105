/*
 * Maximum length of an IDL wide-string type, readable and settable.
 */
package org.omg.CORBA;

public interface WstringDefOperations extends IDLTypeOperations
{
  public int bound ();
  public void bound (int bound);
}
