package com.valrovio.vbroker.interceptor;

/** 
 * Helper for narrowing object references to ChainBindInterceptor.
 */
public class ChainBindInterceptorHelper
{
  /** 
   * Casts a general object reference to a ChainBindInterceptor.
   * @param obj the object reference to narrow.
   * @return the reference as a ChainBindInterceptor, or null if it is not one.
   */
  public static ChainBindInterceptor narrow(org.omg.CORBA.Object obj) 
  {
    // Only a local instanceof test, with no remote call; null or any other object gives null.
    if (obj instanceof ChainBindInterceptor)
      return (ChainBindInterceptor)obj;
    else return null;
  }
}
