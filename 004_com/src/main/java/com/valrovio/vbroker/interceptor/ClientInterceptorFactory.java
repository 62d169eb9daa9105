package com.valrovio.vbroker.interceptor;

/**
 * This factory will be responsible for creating a 
 * ClientInterceptor for an object reference.
 */
public interface ClientInterceptorFactory
{
  /** 
   * Creates the client interceptor for the given object reference.
   */
  public ClientInterceptor create(org.omg.CORBA.Object target);
}
