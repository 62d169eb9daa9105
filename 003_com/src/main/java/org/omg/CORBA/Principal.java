package org.omg.CORBA;

/**
 * The identity of a caller, as the bytes the ORB sends with each request.
 */
public abstract class Principal
{
  /**
   * The getter and setter share the name name and differ only by the byte[] argument.
   */
  public abstract byte[] name();
  public abstract void name(byte[] value);
}
