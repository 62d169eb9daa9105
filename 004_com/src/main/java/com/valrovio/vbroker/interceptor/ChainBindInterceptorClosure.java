package com.valrovio.vbroker.interceptor;

/**
 * com.valrovio.vbroker.interceptor.Closure for placing in ChainBindInterceptor
 *
 */

public class ChainBindInterceptorClosure
{
    /**
     * Each interceptor gets its own closure to keep data across calls.
     */
    Closure closure = new Closure();
    /**
     * Null once this interceptor is finished or was never reached.
     */
    BindInterceptor   interceptor;  
}
