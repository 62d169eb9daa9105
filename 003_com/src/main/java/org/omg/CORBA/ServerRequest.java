package org.omg.CORBA;

/**
 * The call a DynamicImplementation serves: it reads the arguments with params and answers with
 * result or except.
 */
public abstract class ServerRequest
{
  public abstract String op_name();
  public abstract Context ctx();
  /**
   * Give params a list with the argument types already set; it fills in the values.
   */
  public abstract void params(NVList params);
  public abstract void result(Any result);
  public abstract void except(Any exception);
}
