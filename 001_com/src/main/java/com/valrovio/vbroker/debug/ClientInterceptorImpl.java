/*
 * Client-side interceptor that hands the encoded bytes of each outgoing request and incoming reply
 * to ProcessImpl, which forwards them to the debugger.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultClientInterceptor;

import org.omg.CORBA.Environment;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class ClientInterceptorImpl
    extends DefaultClientInterceptor {

    private ProcessImpl _process;
    private org.omg.CORBA.Object _target;


    ClientInterceptorImpl(ProcessImpl p, org.omg.CORBA.Object target) {
        _process = p;
        _target = target;
    }


    public OutputStream send_request(RequestHeader r,
                                     OutputStream o,
                                     Closure c) {
        // The operation name is kept in the closure because a GIOP reply header carries none;
        // receive_reply reads it back to label the reply.
        c.object = r.operation;
        // true marks an outgoing request, so ProcessImpl calls send_request on the debugger; the
        // false in receive_reply selects receive_reply.
        _process.request(true, _target, InterceptorUtil.get_output_bytes(o));
        return null;
    }


    public InputStream receive_reply(ReplyHeader r,
                                     InputStream i,
                                     Environment e,
                                     Closure c) {
        String method = (String)c.object;
        _process.reply(false, _target, method, InterceptorUtil.get_input_bytes(i));
        return null;
    }

}
