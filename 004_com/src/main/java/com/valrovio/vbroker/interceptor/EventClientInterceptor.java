/*
 * Reports request-level failures on one client object to its event handler. A factory creates one
 * instance per server object, which fixes _object. Both failure callbacks resolve the handler for
 * that object, per-object first and then global, and report the same server_aborted event whether
 * sending the request or receiving the reply failed.
 */
package com.valrovio.vbroker.interceptor;

class EventClientInterceptor extends DefaultClientInterceptor {
    private com.valrovio.vbroker.orb.ORB _orb;

    private HandlerRegistryImpl _registry;

    /**
     * The target this interceptor was created for; it is both the lookup key and the argument
     * passed to the handler.
     */
    private org.omg.CORBA.Object _object;


    EventClientInterceptor( org.omg.CORBA.ORB orb, HandlerRegistryImpl File_Registry,
                            org.omg.CORBA.Object obj)
    {
        _orb = (com.valrovio.vbroker.orb.ORB)orb;
        _registry = File_Registry;
        _object = obj;
    }

    public void send_request_failed( com.valrovio.vbroker.GIOP.RequestHeader rh,
                                     org.omg.CORBA.Environment env,
                                     Closure closure
        )
    {
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(_object);
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.server_aborted( _object );
    }

    public void receive_reply_failed( int reply_status,
                                      org.omg.CORBA.Environment env,
                                      Closure closure
        )
    {
        ClientEventHandler ceh = (ClientEventHandler)_registry._clientHandlers.get(_object);
        if( ceh == null ) {
            if( _registry._globalClientHandler == null ) {
                return;
            } else {
                ceh = _registry._globalClientHandler;
            }
        }
        ceh.server_aborted( _object );
    }
}
