package com.valrovio.vbroker.interceptor;

/**
 * ChainServerInterceptorClosure is used to contain the
 * closure from a ServerInterceptor in the chain.  Each
 * interceptor in the chain gets its own closure value
 * from the method call (locate(), receive_request() etc)
 */
class ChainServerInterceptorClosure
{
  /**
   * Each interceptor has its own Closure, so one interceptor's closure.object never clashes with
   * another's or with the chain's.
   */
  Closure closure = new Closure(); // Closure object from interceptor
  /**
   * Stays null for interceptors that were never reached in locate or receive_request. Callbacks
   * check for this to skip them.
   */
  ServerInterceptor interceptor;   // Interceptor in chain
}
