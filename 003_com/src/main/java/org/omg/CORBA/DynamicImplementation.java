package org.omg.CORBA;

/**
 * Base of servants that serve every call through one invoke method (DSI). It is not a Skeleton:
 * the object adapter wraps it in a dispatcher.
 */
public abstract class DynamicImplementation extends org.omg.CORBA.portable.ObjectImpl
{
  /**
   * Called for every request; the servant reads arguments and sets results through request.
   */
  public abstract void invoke(ServerRequest request);
}
