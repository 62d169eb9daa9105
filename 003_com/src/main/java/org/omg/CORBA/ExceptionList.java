package org.omg.CORBA;

/**
 * The TypeCodes of the user exceptions a dynamic request may raise.
 */
public abstract class ExceptionList
{
  public abstract int count();
  public abstract void add(TypeCode exc);
  /**
   * index runs from 0 to count() - 1; outside that range, Bounds is thrown.
   */
  public abstract TypeCode item(int index) throws Bounds;
  public abstract void remove(int index) throws Bounds;
}
