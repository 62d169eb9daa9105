/*
 * Turns server-side request traffic into calls on implementation event handlers. One instance is
 * built per tagged profile; it resolves the listening host and port once and registers itself with
 * the adapter manager so that skeleton unregistration reaches it. receive_request keeps a
 * per-object count of __bind and __unbind requests and announces bind, unbind or pre_method.
 * send_reply and send_reply_failed report each outcome, and shutdown reports every still-counted
 * object as aborted and then deregisters. Handlers are chosen per object first, then the
 * registry's global one.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;
import com.valrovio.vbroker.orb.Registrar;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.Skeleton;

public class EventServerInterceptor extends DefaultServerInterceptor implements Registrar {
    private ConnectionInfo _connectionInfo;

    private com.valrovio.vbroker.orb.ORB _orb;

    private HandlerRegistryImpl _registry;

    /**
     * Maps each served object to an IntHolder bind count. An entry appears on the first request
     * for the object and is dropped when __unbind takes the count to zero or below, on
     * unregistration, or at shutdown.
     */
    private Hashtable _skeletons;

    EventServerInterceptor( com.valrovio.vbroker.orb.ORB orb,
                            HandlerRegistryImpl File_Registry,
                            TaggedProfile tp
        )
    {
        _skeletons = new Hashtable();
        _orb = orb;
        com.valrovio.vbroker.orb.ProtocolManager.Protocol protocol = _orb.protocolManager().getProtocol(tp);

        if( protocol instanceof com.valrovio.vbroker.orb.IiopProtocol ) {
            com.valrovio.vbroker.orb.IiopProtocol ip = ( com.valrovio.vbroker.orb.IiopProtocol )protocol;
            com.valrovio.vbroker.IIOP_1_1.ProfileBody pb = ip.profileBody(tp);
            _connectionInfo = new ConnectionInfo( pb.host, ip.port(pb) );
        } else {
            // For non-IIOP protocols the handlers still receive a ConnectionInfo, but with an
            // empty host and port 0.
            _connectionInfo = new ConnectionInfo("", 0 );
        }

        _registry = File_Registry;

        // From here on the adapter manager calls registerSkeleton and unregisterSkeleton on this
        // interceptor until shutdown removes it.
        _orb.adapterManager().addRegistrar( this );
    }

    public InputStream receive_request( RequestHeader request,
                                        ObjectHolder t,
                                        InputStream in,
                                        Closure closure
        )
    {
        org.omg.CORBA.Object object = t.value;
        // Checked before the lookup because Hashtable rejects null keys.
        if( object == null ) {
            return null;
        }

        boolean first = false;
        ImplEventHandler ImplEventHandler =
            (ImplEventHandler)_registry._implHandlers.get(object);
        if( ImplEventHandler == null ) {
            if( _registry._globalImplHandler == null ) {
                return null;
            } else {
                ImplEventHandler = _registry._globalImplHandler;
            }
        }

        org.omg.CORBA.Principal principal = _orb.create_Principal(request.requesting_principal);

        IntHolder skelCnt = null;
        // The check and the insert happen under one lock, so two concurrent first requests for an
        // object create a single counter and only one of them sets first.
        synchronized(_skeletons) {
            skelCnt = (IntHolder)_skeletons.get(object );
            if( skelCnt == null ) {
                skelCnt = new IntHolder(1);
                _skeletons.put( object, skelCnt );
                first = true;
            }
        }

        // The first request seen for an object always produces a bind event. A first __bind stops
        // here with the count at 1. A first plain call goes on to bind and then pre_method. A
        // first __unbind gives bind, then the count falls to 0, the entry is removed, and unbind
        // follows.
        if(first)
        {
            ImplEventHandler.bind(_connectionInfo, principal, object);
            if(request.operation.equals("__bind"))
                return null;
        }
        
        if( request.operation.equals("__bind") ) {
            // Later __bind requests raise the count and announce bind again; three __bind requests
            // leave the count at 3.
            synchronized(skelCnt) {
                skelCnt.value++;
            }
            ImplEventHandler.bind(_connectionInfo, principal, object);
        } else if( request.operation.equals("__unbind") ) {
            synchronized(skelCnt) {
                skelCnt.value--;
                if( skelCnt.value <= 0) {
                    _skeletons.remove( object );
                }
            }
            ImplEventHandler.unbind(_connectionInfo, principal, object);
        } else {
            ImplEventHandler.pre_method(_connectionInfo, principal, request.operation, object);
        }
        return null;
    }

    public org.omg.CORBA.portable.OutputStream send_reply( RequestHeader request,
                                                           ReplyHeader reply,
                                                           org.omg.CORBA.Object object,
                                                           org.omg.CORBA.portable.OutputStream out,
                                                           org.omg.CORBA.Environment env,
                                                           Closure closure
        )
    {
        if( object == null ) {
            return null;
        }
        
        // __bind replies are skipped, so a bind never gets a post_method; __unbind replies still
        // do.
        if( request.operation.equals("__bind") ) {
            return null;
        }

        ImplEventHandler ImplEventHandler =
            (ImplEventHandler)_registry._implHandlers.get(object );
        if( ImplEventHandler == null ) {
            if( _registry._globalImplHandler == null ) {
                return null;
            } else {
                ImplEventHandler = _registry._globalImplHandler;
            }
        }

        org.omg.CORBA.Principal principal = _orb.create_Principal(request.requesting_principal);

        if( env.exception() == null ) {
            ImplEventHandler.post_method(_connectionInfo, principal, request.operation, object);
        } else {
            // On an exception the handler gets the exception's repository id. A reader over the
            // reply buffer is moved to the data offset, where a GIOP exception reply body begins
            // with that id as a string.
            com.valrovio.vbroker.orb.GiopInputStream ingiop =
                (com.valrovio.vbroker.orb.GiopInputStream)out.create_input_stream();
            com.valrovio.vbroker.orb.GiopOutputStream outgiop =
                (com.valrovio.vbroker.orb.GiopOutputStream)out;

            ingiop.offset( outgiop.dataOffset() );
            String exception_id = ingiop.read_string();
            ImplEventHandler.post_method_exception(_connectionInfo, principal, request.operation, exception_id, object);
        }
        return null;
    }

    public void send_reply_failed( RequestHeader request,
                                   ReplyHeader header,
                                   org.omg.CORBA.Object object,
                                   org.omg.CORBA.Environment env,
                                   Closure closure
        )
    {
        if( object == null ) {
            return;
        }
        ImplEventHandler ImplEventHandler =
            (ImplEventHandler)_registry._implHandlers.get(object );
        if( ImplEventHandler == null ) {
            if( _registry._globalImplHandler == null ) {
                return;
            } else {
                ImplEventHandler = _registry._globalImplHandler;
            }
        }
        ImplEventHandler.client_aborted(_connectionInfo, object);
    }

    public void shutdown( ShutdownReason why )
    {
        // Each object still in the table counts as an open binding, so its handler, or the global
        // one, is told the client aborted; objects with neither are skipped.
        Enumeration objects = _skeletons.keys();
        while( objects.hasMoreElements() ) {
            org.omg.CORBA.Object object = (org.omg.CORBA.Object)objects.nextElement();
            ImplEventHandler ImplEventHandler =
                (ImplEventHandler)_registry._implHandlers.get(object );
            if( ImplEventHandler == null ) {
                if( _registry._globalImplHandler == null ) {
                    continue;
                } else {
                    ImplEventHandler = _registry._globalImplHandler;
                }
            }
            ImplEventHandler.client_aborted(_connectionInfo, object);
        }
        _skeletons.clear();
        _orb.adapterManager().removeRegistrar( this );
    }

    public void registerSkeleton( Skeleton skeleton )
    {}

    public void unregisterSkeleton( Skeleton skeleton )
    {
        // The skeleton is used as the key in both tables, which drops its bind count and its
        // per-object handler without sending any event.
        _skeletons.remove( skeleton );
        _registry._implHandlers.remove( skeleton );
    }
}
