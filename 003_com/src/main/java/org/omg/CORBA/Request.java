/*
 * Dynamic invocation built at run time. Arguments are added as Any values and the return type is
 * set, then the call is sent in one of three ways and its outcome read back through result and
 * env.
 */
package org.omg.CORBA;

/**
 * A dynamic invocation: target, operation, arguments, result and the exception it ended with.
 */
public abstract class Request
{
  public abstract Object target();
  public abstract String operation();
  public abstract NVList arguments();
  public abstract NamedValue result();
  public abstract Environment env();
  public abstract ExceptionList exceptions();
  public abstract ContextList contexts();
  public abstract Context ctx();
  public abstract void ctx(Context ctx);
  public abstract Any add_in_arg();
  public abstract Any add_named_in_arg(String name);
  public abstract Any add_inout_arg();
  public abstract Any add_named_inout_arg(String name);
  public abstract Any add_out_arg();
  public abstract Any add_named_out_arg(String name);
  public abstract void set_return_type(TypeCode tc);
  public abstract Any return_value();
  /**
   * invoke waits for the reply. send_oneway expects none. send_deferred returns at once, and
   * poll_response and get_response later collect the reply.
   */
  public abstract void invoke();
  public abstract void send_oneway();
  public abstract void send_deferred();
  public abstract boolean poll_response();
  public abstract void get_response();
}
