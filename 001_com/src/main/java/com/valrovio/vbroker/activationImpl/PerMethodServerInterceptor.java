/*
 * Server interceptor that ends a server after serving a request. It records the first non-null
 * target it sees. When an __unbind arrives, a request with a target completes, a reply with a
 * target fails to send, or shutdown is called once a target has been captured, it deactivates that
 * saved target with its BOA and shuts down the target's ORB. The constructor only resolves the
 * host and port of the tagged profile, which are printed in debug output.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.ConnectionInfo;
import com.valrovio.vbroker.interceptor.DefaultServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ProtocolManager;

import org.omg.CORBA.Environment;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/*
 *  Intercepts a request. Shutdowns the server as soon as the invocation is
 * finished. <p>
 *
 */

public class PerMethodServerInterceptor extends DefaultServerInterceptor {

    private boolean _debug;
    private int _pid;
    private ORB _orb;
    private org.omg.CORBA.Object _target;
    /**
     * Built once in the constructor and used only in the debug message.
     */
    private ConnectionInfo _connectionInfo;

    PerMethodServerInterceptor(ORB an_orb, boolean a_debug, int a_pid, TaggedProfile a_tag) {
        _orb = an_orb;

        // The protocol is looked up for this particular profile. Only an IIOP protocol lets the
        // code extract a host and port.
        ProtocolManager.Protocol protocol = _orb.protocolManager().getProtocol(a_tag);
        if (protocol instanceof IiopProtocol) {
            IiopProtocol iiop = (IiopProtocol) protocol;
            ProfileBody body = iiop.profileBody(a_tag);
            // Combines the host from the IIOP profile body with the port the IIOP protocol derives
            // from that body.
            _connectionInfo = new ConnectionInfo(body.host, iiop.port(body));
        } else {
            // Non-IIOP protocols carry no host and port
            _connectionInfo = new ConnectionInfo("", 0);
        }

        // No target exists until receive_request captures one.
        _target = null;
        _debug = a_debug;
        _pid = a_pid;
    }

    //
    // Implement ServerInterceptor methods
    //
    public InputStream receive_request(RequestHeader header, ObjectHolder target, InputStream input, Closure closure) {
        // Requests without a target leave the saved target untouched. Every path here returns
        // null.
        if (target.value == null)
            return null;

        // save a reference to the target in case we need to deactivate it
        if (_target == null)
            _target = target.value;

        // __unbind shuts the server down during receive_request, without waiting for
        // request_completed.
        if (header.operation.equals("__unbind")) {
            disconnect("__unbind");
        }
        return null;
    }

    public OutputStream send_reply(RequestHeader header, ReplyHeader reply, org.omg.CORBA.Object target, OutputStream output, Environment env, Closure closure) {
        return null;
    }

    public void request_completed(RequestHeader header, org.omg.CORBA.Object target, Closure closure) {
        // The null check is on this parameter, but disconnect then acts on the saved _target.
        if (target == null)
            return;
        disconnect("request_completed");
    }

    public void send_reply_failed(RequestHeader header, ReplyHeader replyInfo, org.omg.CORBA.Object target, Environment env, Closure closure) {
        if (target == null)
            return;
        // A failed reply ends the server just as a completed request does.
        disconnect("send_reply_failed");
    }

    /**
     * shutdown calls disconnect only when a target has been captured.
     */
    public void shutdown(ShutdownReason reason) {
        // Without a captured target there is no object to deactivate, so an ORB shutdown with no
        // served request does nothing here.
        if (_target == null)
            return;
        disconnect("shutdown");
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    // Private methods
    //

    //
    // Shuts down the server
    //
    private void disconnect(String a_disconnect_reason) {
        // The debug lines run first, while _target can still report its id and name. The object is
        // then deactivated before the ORB that serves it is shut down.
        if (_debug) {
            System.out.println("Per-Method handler for " + a_disconnect_reason + " [" + _connectionInfo + "]");
            System.out.println("Per-Method server [" + _target._repository_id() + ";" + _target._object_name() + "] exiting...");
        }
        // deactivate the target
        _target._boa().deactivate_obj(_target);
        // shutdown the orb
        ((ORB) _target._orb()).shutdown();
    }
}
