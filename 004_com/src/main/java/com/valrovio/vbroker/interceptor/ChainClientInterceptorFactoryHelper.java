package com.valrovio.vbroker.interceptor;

/** 
 * Helper for narrowing object references to ChainClientInterceptorFactory.
 */
public class ChainClientInterceptorFactoryHelper
{
  /** 
   * Casts a general object reference to a ChainClientInterceptorFactory.
   * @param obj the object reference to narrow.
   * @return the reference as a ChainClientInterceptorFactory, or null if it is not one.
   */
  public static ChainClientInterceptorFactory narrow(org.omg.CORBA.Object obj) 
  {
    // Only a local instanceof test, with no remote call; null or any other object gives null.
    if (obj instanceof ChainClientInterceptorFactory)
      return (ChainClientInterceptorFactory)obj;
    else return null;
  }
}
