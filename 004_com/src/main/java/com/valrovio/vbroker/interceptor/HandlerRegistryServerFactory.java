/*
 * Creates a new EventServerInterceptor for each tagged profile the ORB reports, so every listener
 * gets its own connection info and skeleton counts.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.TaggedProfile;

class HandlerRegistryServerFactory implements ServerInterceptorFactory {
    private com.valrovio.vbroker.orb.ORB _orb;
    HandlerRegistryImpl _registry;

    HandlerRegistryServerFactory(com.valrovio.vbroker.orb.ORB orb, HandlerRegistryImpl File_Registry)
    {
        _orb = orb;
        _registry = File_Registry;
    }

    public ServerInterceptor create(TaggedProfile tp)
    {
        return new EventServerInterceptor(_orb, _registry, tp);
    }
}
