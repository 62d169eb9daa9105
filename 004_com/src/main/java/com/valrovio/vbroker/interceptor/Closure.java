package com.valrovio.vbroker.interceptor;

/** 
 * This class is used to contain information pertaining to a
 * particular request.  
 */

public class Closure 
{
  // The <code>object</code> field may be used by an interceptor
  // method implementation to contain any information on the 
  // request.  This allows interceptors that differentiate between
  // methods invoked on the same object not to be dependent on 
  // thread usage characteristics.
  public Object object;
}
