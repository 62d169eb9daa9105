package com.valrovio.vbroker.interceptor;

/**
 * A helper class for ChainServerInterceptorFactory
 */
public class ChainServerInterceptorFactoryHelper
{

  /**
   * Narrow reference (CORBA::Object) to ChainServerInterceptorFactory
   * @param obj the object reference to narrow
   */
  public static ChainServerInterceptorFactory narrow(org.omg.CORBA.Object obj)
  {
    // Only a local object that already implements the interface is accepted. Anything else,
    // including null, gives null rather than an exception.
    if(obj instanceof ChainServerInterceptorFactory)
      return (ChainServerInterceptorFactory)obj;
    return null;
  }
}
