package org.omg.CORBA;

/**
 * Base of the exceptions declared in IDL.
 */
public abstract class UserException extends Exception
{
  /**
   * Extends Exception, so callers must declare or catch every IDL-declared exception.
   */
  public UserException()
  {
    super();
  }
}
