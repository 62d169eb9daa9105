/*
 * Holds the event handlers that the interceptors consult. Per-object client and implementation
 * handlers live in two Hashtables keyed by the object, and at most one global handler of each kind
 * serves as the fallback. Construction wires the registry into the ORB by adding a bind
 * interceptor and client and server interceptor factories to chain services, which must already be
 * installed. Registration rejects null handlers, unsuitable objects and duplicates; the
 * interceptors read the tables and global fields directly. get_client_info reports the calling
 * client's address during a dispatch.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.orb.ServerThreadInfo;

import java.util.Hashtable;

public class HandlerRegistryImpl extends com.valrovio.vbroker.orb.PseudoObject
                                 implements HandlerRegistry {
    private com.valrovio.vbroker.orb.ORB _orb;

    Hashtable _clientHandlers;
    Hashtable _implHandlers;

    ClientEventHandler _globalClientHandler;
    ImplEventHandler _globalImplHandler;

    public HandlerRegistryImpl(com.valrovio.vbroker.orb.ORB orb)
    {
        _clientHandlers = new Hashtable();
        _implHandlers = new Hashtable();
        _orb = orb;

        try {
            // Each chain is looked up by its initial reference name; if any name is unknown, the
            // InvalidName becomes an INITIALIZE system exception.
            ChainBindInterceptorHelper.narrow(_orb.resolve_initial_references("ChainBindInterceptor")).add(new EventBindInterceptor(_orb, this));
            ChainClientInterceptorFactoryHelper.narrow(_orb.resolve_initial_references("ChainClientInterceptorFactory")).add(new HandlerRegistryClientFactory(_orb, this));

            ChainServerInterceptorFactoryHelper.narrow(_orb.resolve_initial_references("ChainServerInterceptorFactory")).add(new HandlerRegistryServerFactory(_orb, this));
        } catch( org.omg.CORBA.ORBPackage.InvalidName in ) {
            throw new org.omg.CORBA.INITIALIZE( "Chain Interceptors are not installed" );
        }
    }

    public synchronized ClientEventHandler get_obj_client_handler(org.omg.CORBA.Object obj)
    {
        return (ClientEventHandler)_clientHandlers.get(obj);
    }
  
    public synchronized ImplEventHandler get_obj_impl_handler(org.omg.CORBA.Object obj)
    {
        return (ImplEventHandler)_implHandlers.get(obj);
    }
  
    public synchronized ClientEventHandler get_glob_client_handler()
    {
        return _globalClientHandler;
    }
  
    public synchronized ImplEventHandler get_glob_impl_handler()
    {
        return _globalImplHandler;
    }

    public synchronized void reg_obj_client_handler(org.omg.CORBA.Object obj,
                                                    ClientEventHandler handler)
        throws HandlerExists, InvalidObject
    {
        if(handler == null) {
            throw new org.omg.CORBA.BAD_PARAM("Handler is null");
        }

        // Only client-side references qualify: the object must be an ObjectImpl and must not be a
        // Skeleton, so a servant cannot get a client handler.
        if( obj == null ||
            !(obj instanceof org.omg.CORBA.portable.ObjectImpl) ||
            (obj instanceof org.omg.CORBA.portable.Skeleton)
            ) {
            throw new InvalidObject();
        }

        // A second registration for the same object throws HandlerExists and keeps the first
        // handler; to replace a handler, unregister it first.
        if(_clientHandlers.get(obj) != null) {
            throw new HandlerExists();
        }
        _clientHandlers.put( obj, handler );
    }

    public synchronized void reg_obj_impl_handler(org.omg.CORBA.Object obj,
                                                  ImplEventHandler handler)
        throws HandlerExists, InvalidObject
    {
        if(handler == null) {
            throw new org.omg.CORBA.BAD_PARAM("Handler is null");
        }
        
        // Implementation handlers need a server-side object, either a Skeleton or a
        // DynamicImplementation.
        if( obj == null ||
            !((obj instanceof org.omg.CORBA.portable.Skeleton) ||
              (obj instanceof org.omg.CORBA.DynamicImplementation))
            ) {
            throw new InvalidObject();
        }

        if(_implHandlers.get(obj) != null) {
            throw new HandlerExists();
        }
        _implHandlers.put( obj, handler );
    }

    public synchronized void reg_glob_client_handler(ClientEventHandler handler)
        throws HandlerExists
    {
        if(handler == null) {
            throw new org.omg.CORBA.BAD_PARAM("Handler is null");
        }
        // Only one global handler of each kind may exist; it serves every object that has no
        // handler of its own.
        if(_globalClientHandler != null) {
            throw new HandlerExists();
        }
        _globalClientHandler = handler;
    }

    public synchronized void reg_glob_impl_handler(ImplEventHandler handler)
        throws HandlerExists
    {
        if(handler == null) {
            throw new org.omg.CORBA.BAD_PARAM("Handler is null");
        }
        if(_globalImplHandler != null) {
            throw new HandlerExists();
        }
        _globalImplHandler = handler;
    }

    public synchronized void unreg_obj_client_handler(org.omg.CORBA.Object obj)
            throws NoHandler, InvalidObject
    {
        if( obj == null ) {
            throw new InvalidObject();
        }

        // remove returns the previous value, so a null result means no handler was registered and
        // NoHandler is thrown; the object's type is not checked here.
        if( _clientHandlers.remove(obj) == null) {
            throw new NoHandler();
        }
    }

    public synchronized void unreg_obj_impl_handler(org.omg.CORBA.Object obj)
        throws NoHandler, InvalidObject
    {
        if( obj == null ) {
            throw new InvalidObject();
        }
        if(_implHandlers.remove(obj) == null) {
            throw new NoHandler();
        }
    }

    public synchronized void unreg_glob_client_handler()
        throws NoHandler
    {
        if(_globalClientHandler == null) {
            throw new NoHandler();
        }
        _globalClientHandler = null;
    }

    public synchronized void unreg_glob_impl_handler()
        throws NoHandler
    {
        if(_globalImplHandler == null) {
            throw new NoHandler();
        }
        _globalImplHandler = null;
    }

    /**
     * Only gives a result inside a dispatch. The thread-local server info must exist, must target
     * this same object by reference identity and must have a connection, or null is returned. The
     * peer's tagged profile then yields the host and port when the protocol is IIOP; any other
     * protocol gives null.
     */
    public ConnectionInfo get_client_info( org.omg.CORBA.Object this_obj )
    {
        ServerThreadInfo ti = (ServerThreadInfo)_orb.getThreadLocalObject("com.valrovio.vbroker.orb.ServerThreadInfo");
        if( ti == null || ti.target != this_obj || ti.connection == null ) {
            return null;
        }
        
        TaggedProfile tp = ti.connection.getPeerProfile();
        com.valrovio.vbroker.orb.ProtocolManager.Protocol protocol = _orb.protocolManager().getProtocol(tp);

        if( protocol instanceof com.valrovio.vbroker.orb.IiopProtocol ) {
            com.valrovio.vbroker.orb.IiopProtocol ip = ( com.valrovio.vbroker.orb.IiopProtocol )protocol;
            com.valrovio.vbroker.IIOP_1_1.ProfileBody pb = ip.profileBody(tp);
            return new ConnectionInfo( pb.host, ip.port(pb) );
        } 

        return null;
    }

}
