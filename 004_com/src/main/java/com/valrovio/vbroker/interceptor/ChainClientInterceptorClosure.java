package com.valrovio.vbroker.interceptor;

/**
 * com.valrovio.vbroker.interceptor.Closure for placing in ChainClientInterceptor
 *
 */

class ChainClientInterceptorClosure
{
    /**
     * Each interceptor gets its own closure for the whole request.
     */
    Closure closure = new Closure();
    /**
     * Null once this interceptor's part in the request is over.
     */
    ClientInterceptor   interceptor;
}
