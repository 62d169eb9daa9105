package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.Environment;

/** 
 * This implementation of the UntypedObjectWrapper
 * interface allows the Interceptor subclass to
 * implement only the required methods by redefining those
 * methods they are interested in.
 * @see com.valrovio.vbroker.interceptor.UntypedObjectWrapper
 */
public class DefaultUntypedObjectWrapper 
  implements UntypedObjectWrapper 
{
  /**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.UntypedObjectWrapper#pre_method
   */
  public void pre_method(String operation,
                         org.omg.CORBA.Object servant,
                         Closure closure) {}
	/**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.UntypedObjectWrapper#post_method
   */
  public void post_method(String operation,
                          org.omg.CORBA.Object servant,
                          Environment environment,
                          Closure closure) {}
}
