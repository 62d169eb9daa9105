package org.omg.CORBA;

/**
 * The context names a dynamic request sends.
 */
public abstract class ContextList
{
  public abstract int count();
  public abstract void add(String ctx);
  /**
   * item and remove throw Bounds when index lies outside 0 to count() - 1.
   */
  public abstract String item(int index) throws Bounds;
  public abstract void remove(int index) throws Bounds;
}
