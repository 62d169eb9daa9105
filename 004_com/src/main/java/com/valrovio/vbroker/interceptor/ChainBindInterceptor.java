package com.valrovio.vbroker.interceptor;

/**
 * The chain is itself a BindInterceptor, so a whole chain fits wherever one interceptor is
 * expected.
 */
public interface ChainBindInterceptor extends com.valrovio.vbroker.interceptor.BindInterceptor
{
    /**
     * Adds a bind interceptor to the current chain.
     */
    void add(com.valrovio.vbroker.interceptor.BindInterceptor interceptor);

    /**
     * Removes a bind interceptor from the current chain. All other 
     * remaining interceptors retain their relative order. 
     */
    void remove(BindInterceptor interceptor);
}
