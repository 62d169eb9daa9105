package com.valrovio.vbroker.interceptor;

/**
 * This class is to maintain the state of a chained
 * server interceptor for one request.
 */
class ClosureObject
{
  /**
   * Per-request chain entries, in the same order as the chain's interceptors.
   */
  ChainServerInterceptorClosure[] list;
  /**
   * Set by the first failure in send_reply, so the chain reports and rethrows only once per
   * request.
   */
  boolean alreadyCalled = false;
}
