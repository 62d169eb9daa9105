package com.valrovio.vbroker.interceptor;

/**
 * A ServerInterceptorFactory that allows chaining
 * of ServerInterceptors.  The interceptor chain is treated as
 * one ServerInterceptor, combining the functionality of each
 * of the registered interceptors.  All registered
 * interceptors for the profile passed to create() are returned
 * as one ServerInterceptor.
 * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor
 */
public interface ChainServerInterceptorFactory extends ServerInterceptorFactory
{
  /**
   * Add a ServerInterceptorFactory to the list of factories called
   * with a TaggedProfile by create().
   */
  void add(ServerInterceptorFactory interceptor);

  /**
   * Remove a ServerInterceptorFactory from the list of factories called
   * with a TaggedProfile by create().
   */
  void remove(ServerInterceptorFactory interceptor);
}
