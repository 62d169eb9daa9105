package org.omg.CORBA;

/**
 * A user exception received through a dynamic request, held in an Any.
 */
public final class UnknownUserException extends UserException
{
  public Any except;

  /**
   * Stores the given Any itself, without copying it or checking it for null.
   */
  public UnknownUserException(Any except)
  {
    super();
    this.except = except;
  }
}
