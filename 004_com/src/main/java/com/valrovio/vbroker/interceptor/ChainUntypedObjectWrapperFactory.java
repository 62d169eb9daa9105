package com.valrovio.vbroker.interceptor;

/**
 * An UntypedObjectWrapperFactory that allows chaining
 * of UntypedObjectWrapper.  The interceptor chain is treated as
 * one UntypedObjectWrapper.  All registered
 * interceptors for the CORBA::Object passed to create() are
 * returned as one UntypedObjectWrapper.
 * @see com.valrovio.vbroker.interceptor.ChainUntypedObjectWrapper
 */
public interface ChainUntypedObjectWrapperFactory
    extends UntypedObjectWrapperFactory
{
    /**
     * Add a UntypedObjectWrapperFactory to the list of
     * factories called with a CORBA::Object by create().
     */
    void add( UntypedObjectWrapperFactory factory );

    /**
     * Remove a UntypedObjectWrapperFactory from the list of
     * factories called with a CORBA::Object by create().
     */
    void remove( UntypedObjectWrapperFactory factory );
}
