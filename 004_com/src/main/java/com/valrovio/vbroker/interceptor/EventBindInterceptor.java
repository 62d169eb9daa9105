/*
 * Forwards the ORB's client-side bind and rebind outcomes to registered event handlers. Each
 * callback first looks for a handler for the bound object in the registry's per-object client
 * table. If there is none it uses the registry's global client handler, and if that is also unset
 * it does nothing. Success callbacks also pass the server's host and port, which
 * iorToConnectionInfo decodes from the first IIOP profile of the IOR.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;

class EventBindInterceptor extends DefaultBindInterceptor {
    private com.valrovio.vbroker.orb.ORB _orb;

    private HandlerRegistryImpl _registry;

    /**
     * Scans profiles in order and decodes only the first one with tag 0; returns null when the IOR
     * has none, and the success callbacks hand that null straight to the handler.
     */
    ConnectionInfo iorToConnectionInfo( IOR ior )
    {
        for( int i = 0; i < ior.profiles.length; i++ ) {
            // tag 0 is the IIOP profile
            if( ior.profiles[i].tag == 0 ) {
                
                com.valrovio.vbroker.orb.GiopInputStream in =
                    _orb.newGiopInputStream(ior.profiles[i].profile_data );
                // The profile data is a CDR encapsulation whose first octet is the byte-order
                // flag, so it must be read and applied before the profile body is decoded.
                in.byteOrder( in.read_boolean() );
                com.valrovio.vbroker.IIOP_1_1.ProfileBody pb =
                    com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper.read(in);
                // The port arrives as a signed Java short; adding 65536 to negative values
                // restores the unsigned number, so -1 becomes 65535 and -32768 becomes 32768.
                return new ConnectionInfo( pb.host, pb.port < 0 ? pb.port + 65536 : pb.port );
            }
        }
        return null;
    }

    EventBindInterceptor( org.omg.CORBA.ORB orb, HandlerRegistryImpl File_Registry )
    {
        _orb = (com.valrovio.vbroker.orb.ORB)orb;
        _registry = File_Registry;
    }

    public boolean bind_failed( IORHolder ior,
                                org.omg.CORBA.Object object,
                                Closure closure
        )
    {
        // A handler registered for this exact object takes priority over the global handler.
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(object );
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return false;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.bind_failed( object );
        // Returns false on every path, whether or not a handler was called.
        return false;
    }
    
    public void bind_succeeded( IOR ior,
                                org.omg.CORBA.Object object,
                                Closure closure
        )
    {
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(object );
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.bind_succeeded( object, iorToConnectionInfo( ior ) );
    }
    
    public boolean rebind_failed( IORHolder ior,
                                  org.omg.CORBA.Object object,
                                  Closure closure
        )
    {
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(object );
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return false;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.rebind_failed( object );
        return false;
    }
    
    public void rebind_succeeded( IOR ior,
                                  org.omg.CORBA.Object object,
                                  Closure closure
        )
    {
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(object );
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.rebind_succeeded( object, iorToConnectionInfo( ior ) );
    }
    
}
