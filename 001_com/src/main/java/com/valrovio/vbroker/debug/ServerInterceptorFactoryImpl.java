/*
 * Gives the server interceptor chain a new ServerInterceptorImpl for each tagged profile. The
 * profile is not used, and every interceptor shares the one ProcessImpl.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorFactory;

public class ServerInterceptorFactoryImpl
    implements ServerInterceptorFactory {

    private ProcessImpl _process;


    ServerInterceptorFactoryImpl(ProcessImpl p) {
        _process = p;
    }


    public ServerInterceptor create(TaggedProfile p) {
        return new ServerInterceptorImpl(_process);
    }

}
