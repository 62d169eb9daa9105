/*
 * Creates one EventClientInterceptor for each server object the ORB asks about, all sharing the
 * same ORB and handler registry, so client failures reach that object's handlers.
 */
package com.valrovio.vbroker.interceptor;

class HandlerRegistryClientFactory implements ClientInterceptorFactory {
    private com.valrovio.vbroker.orb.ORB _orb;
    HandlerRegistryImpl _registry;

    HandlerRegistryClientFactory(com.valrovio.vbroker.orb.ORB orb,
                                 HandlerRegistryImpl File_Registry)
    {
        _orb = orb;
        _registry = File_Registry;
    }

    public ClientInterceptor create(org.omg.CORBA.Object server)
    {
        return new EventClientInterceptor( _orb, _registry, server );
    }
}
