package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;

import org.omg.CORBA.Environment;

/** 
 * This implementation of the BindInterceptor
 * interface allows the Interceptor subclass to
 * implement only the required methods by redefining those
 * methods they are interested in.
 * @see com.valrovio.vbroker.interceptor.BindInterceptor
 */
public class DefaultBindInterceptor
	  implements BindInterceptor
{
  /** 
    * Default implementation, always returns false.
    * @see com.valrovio.vbroker.interceptor.BindInterceptor#bind
    */	
  public boolean    bind(IORHolder target,
                         org.omg.CORBA.Object original_target,
                    Closure  closure)
  {
    // Returning false leaves the bind target unchanged.
    return false;
  }
	/**
   * Default implementation, always returns false.
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#bind_failed
   */
  public boolean    bind_failed(IORHolder target,
                            org.omg.CORBA.Object original_target,
                            Closure  closure)
  {
    // False means this interceptor does not supply an alternative target after a failed bind.
    return false;
  }
  
	/**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#bind_succeeded
   */
  public void       bind_succeeded(IOR     target,
                               org.omg.CORBA.Object original_target,
                               Closure  closure) {}
    
	/**
   * Default implementation, always returns false.
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#rebind
   */	
  public boolean    rebind(IORHolder target,
                           org.omg.CORBA.Object original_target,
                      Closure  closure)
  {
    // Returning false makes no change to the rebind target.
    return false;
  }
  
	/**
   * Default implementation, always returns false.
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#rebind_failed
   */	
  public boolean    rebind_failed(IORHolder target,
                              org.omg.CORBA.Object original_target,
                              Closure  closure)
  {
    // False means no retry target is offered when a rebind fails.
    return false;
  }
  
	/**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#rebind_succeeded
   */
	public void       rebind_succeeded(IOR     target,
                                 org.omg.CORBA.Object original_target,
                                 Closure  closure) {}
	
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.BindInterceptor#exception_occurred
   */
  public void exception_occurred(IOR target,                                       org.omg.CORBA.Object original_target,
                                 Environment environment,
                                 Closure closure) {}
}
