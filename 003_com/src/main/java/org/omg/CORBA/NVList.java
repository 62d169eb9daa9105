/*
 * Abstract indexed list of NamedValue entries, each added with flags and optionally a name and an
 * Any value; item and remove may throw Bounds.
 */
package org.omg.CORBA;

/**
 * The argument list of a dynamic request.
 */
public abstract class NVList
{
  public abstract int count();
  public abstract NamedValue add(int flags);
  public abstract NamedValue add_item(String item_name, int flags);
  public abstract NamedValue add_value(String item_name, Any value, int flags);
  public abstract NamedValue item(int index) throws Bounds;
  public abstract void remove(int index) throws Bounds;
}
