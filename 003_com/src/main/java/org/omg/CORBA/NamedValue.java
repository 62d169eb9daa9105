package org.omg.CORBA;

/**
 * A named argument or result of a dynamic request: name, value and ARG_* flags.
 */
public abstract class NamedValue
{
  public abstract String name();
  public abstract Any value();
  /**
   * This class declares no setters; name, value and flags are only read.
   */
  public abstract int flags();
}
