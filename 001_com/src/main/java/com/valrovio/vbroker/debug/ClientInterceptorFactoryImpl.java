/*
 * Gives the client interceptor chain a new ClientInterceptorImpl for each target object. Every one
 * shares the ProcessImpl passed in by Init.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.interceptor.ClientInterceptor;
import com.valrovio.vbroker.interceptor.ClientInterceptorFactory;

public class ClientInterceptorFactoryImpl
    implements ClientInterceptorFactory {

    private ProcessImpl _process;


    ClientInterceptorFactoryImpl(ProcessImpl p) {
        _process = p;
    }


    public ClientInterceptor create(org.omg.CORBA.Object target) {
        return new ClientInterceptorImpl(_process, target);
    }

}
