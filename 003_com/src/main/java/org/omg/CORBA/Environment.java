package org.omg.CORBA;

/**
 * Holds the exception a dynamic request ended with, or null.
 */
public abstract class Environment
{
  public abstract void exception(Exception exception);
  public abstract Exception exception();
  /**
   * Drops the held exception, so exception() returns null again.
   */
  public abstract void clear();
}
