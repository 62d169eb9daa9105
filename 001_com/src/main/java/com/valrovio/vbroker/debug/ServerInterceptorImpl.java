/*
 * Server-side counterpart of the client interceptor: it passes the bytes of each received request
 * and each sent reply to ProcessImpl. ProcessImpl forwards them unless the target is the
 * ProcessImpl itself or the debugger link has been dropped.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultServerInterceptor;

import org.omg.CORBA.Environment;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerInterceptorImpl
    extends DefaultServerInterceptor {

    private ProcessImpl _process;


    ServerInterceptorImpl(ProcessImpl p) {
        _process = p;
    }


    public InputStream receive_request(RequestHeader r,
                                       ObjectHolder o,
                                       InputStream i,
                                       Closure c) {

        // false marks an incoming request, so ProcessImpl calls receive_request on the debugger
        // with the target taken from the holder.
        _process.request(false, o.value, InterceptorUtil.get_input_bytes(i));
        return null;

    }

    public OutputStream send_reply(RequestHeader r,
                                   ReplyHeader h,
                                   org.omg.CORBA.Object target,
                                   OutputStream o,
                                   Environment e,
                                   Closure c) {

        // Here the operation name comes straight from the request header, so no closure is needed
        // to carry it to the reply.
        _process.reply(true, target, r.operation, InterceptorUtil.get_output_bytes(o));
        return null;

    }

}
