/*
 * Server interceptor that counts connections and shuts the server down when the count reaches
 * zero. addConnection raises the count. send_reply_failed with a target, and every shutdown call,
 * lower it by one through disconnect. When a decrement lands exactly on zero, disconnect
 * deactivates the fixed target and shuts down its ORB. receive_request and send_reply return null
 * on every path and change no state.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;
import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.Environment;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/*
 *  Intercepts a request. Shutdowns the server as soon as the last connection is
 * released. <p>
 *
 */

public class UnsharedServerInterceptor extends DefaultServerInterceptor {

    private ORB _orb;
    private org.omg.CORBA.Object _target;
    /**
     * The IntHolder is a mutable counter and also the lock that addConnection and disconnect
     * share, so increments and decrements never interleave.
     */
    private IntHolder _numConnections;

    UnsharedServerInterceptor(ORB an_orb, org.omg.CORBA.Object a_target, TaggedProfile a_tag) {
        _orb = an_orb;
        // The target is fixed at construction rather than captured from incoming requests.
        _target = a_target;
        _numConnections = new IntHolder(0);
    }

    //
    // Implement ServerInterceptor methods
    //
    public InputStream receive_request(RequestHeader header, ObjectHolder target, InputStream input, Closure closure) {
        if (target.value == null) {
            return null;
        }
        return null;
    }

    public OutputStream send_reply(RequestHeader header, ReplyHeader reply, org.omg.CORBA.Object target, OutputStream output, Environment env, Closure closure) {
        if (target == null)
            return null;
        return null;
    }

    public void send_reply_failed(RequestHeader header, ReplyHeader replyInfo, org.omg.CORBA.Object target, Environment env, Closure closure) {
        if (target == null)
            return;
        // The parameter is only checked for null. The decrement and any shutdown act on the stored
        // _target.
        disconnect(_target);
    }

    public void shutdown(ShutdownReason reason) {
        // Unlike send_reply_failed, this lowers the count on every call, with no target check.
        disconnect(_target);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    // Public methods
    //

    public int addConnection() {
        synchronized (_numConnections) {
            // Pre-increment returns the new count, for example 1 after the first connection.
            return ++(_numConnections.value);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    // Private methods
    //

    //
    // Drops one connection and shuts the server down when none are left
    //
    private void disconnect(org.omg.CORBA.Object a_target) {
        synchronized (_numConnections) {
            // if has the last connection shutdown the server
            if (--(_numConnections.value) == 0) {
                System.out.println("Unshared server [" + a_target._repository_id() + ";" + a_target._object_name() + "] exiting...");
                a_target._boa().deactivate_obj(a_target);
                ((ORB) a_target._orb()).shutdown();
            }
        }
    }
}
