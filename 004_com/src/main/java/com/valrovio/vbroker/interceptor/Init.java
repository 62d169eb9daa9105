/*
 * Installs the interceptor chains in the ORB and resolves them by name. init must run first: it
 * sets the chain bind, client and server interceptor implementations on the ORB and records them
 * under the first three names. resolve returns those, creates the two untyped wrapper factories
 * and the handler registry on first lookup, and returns null for any other name.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.orb.ServiceInit;

import java.util.Hashtable;
import java.util.Properties;

public class Init extends ServiceInit {
    /**
     * resolve picks its cases by index into this array, so the order of names matters.
     */
    private String[] _serviceNames = { "ChainBindInterceptor",
                                       "ChainClientInterceptorFactory", "ChainServerInterceptorFactory",
                                       "ChainClientUntypedObjectWrapperFactory",  "ChainServerUntypedObjectWrapperFactory",
                                       "HandlerRegistry" };
    private Hashtable _services = new Hashtable();
    private com.valrovio.vbroker.orb.ORB _orb;
    
    public void init(org.omg.CORBA.ORB orb, Properties props)
    {
        _orb = (com.valrovio.vbroker.orb.ORB)orb;
        _orb.bindInterceptor( new ChainBindInterceptorImpl(_orb) );
        
        _orb.clientInterceptorFactory( new ChainClientInterceptorFactoryImpl(_orb) );
        _orb.serverInterceptorFactory( new ChainServerInterceptorFactoryImpl(_orb) );
        
        _services.put( _serviceNames[0], _orb.bindInterceptor() );
        _services.put( _serviceNames[1], _orb.clientInterceptorFactory() );
        _services.put( _serviceNames[2], _orb.serverInterceptorFactory() );
    }

    public String[] list_services()
    {
        return _serviceNames;
    }

    public org.omg.CORBA.Object resolve(String service_name)
    {
        org.omg.CORBA.Object serv = (org.omg.CORBA.Object)_services.get(service_name);
        // An unsynchronized first read is followed by a recheck under the lock, so concurrent
        // first lookups for a name create only one instance.
        if( serv == null ) {
            if( service_name.equals(_serviceNames[3]) ) {
                synchronized(this) {
                    serv = (org.omg.CORBA.Object)_services.get(service_name);
                    if( serv == null ) {
                        serv = new ChainUntypedObjectWrapperFactoryImpl(_orb);
                        _services.put( service_name, serv );
                    }
                }
            } else if( service_name.equals(_serviceNames[4]) ) {
                synchronized(this) {
                    serv = (org.omg.CORBA.Object)_services.get(service_name);
                    if( serv == null ) {
                        serv = new ChainUntypedObjectWrapperFactoryImpl(_orb);
                        _services.put( service_name, serv );
                    }
                }
            } else if( service_name.equals(_serviceNames[5]) ) {
                synchronized(this) {
                    serv = (org.omg.CORBA.Object)_services.get(service_name);
                    if( serv == null ) {
                        // Building the registry adds its interceptors to the chain services, so it
                        // is done once, on the first lookup rather than in init.
                        serv = new HandlerRegistryImpl(_orb);
                        _services.put( service_name, serv );
                    }
                }
            }
        }

        return serv;
    }
    
}
