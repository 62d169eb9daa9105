package com.valrovio.vbroker.interceptor;

/**
 * The chain is itself a factory, so a whole chain can be registered as one.
 */
public interface ChainClientInterceptorFactory  extends com.valrovio.vbroker.interceptor.ClientInterceptorFactory
{
    /**
     * Adds a client interceptor factory to the current chain.
     */

    void add(ClientInterceptorFactory factory);


    /**
     * Removes a client interceptor factory from the current chain. All other 
     * remaining factories retain their relative order. 
     */

    void remove(ClientInterceptorFactory factory);
}
