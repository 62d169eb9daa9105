/*
 * Checks the order in which interceptor chains, object wrappers and event handlers fire around DII
 * calls between ORBs in this JVM. Every hook appends a text event through see, and each test
 * compares the snapshot from seen() with an exact list. One test makes a successful wrapped call
 * and a call that raises Refused. The other shuts the first server down so that a bind interceptor
 * moves the stub to a second server's IOR.
 */
package com.valrovio.vbroker.interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHolder;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.Environment;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The chains and the handler registry obtained by resolve_initial_references, watching calls
 * between ORBs over loopback (OAport from test.OAport, 0 for any free port).
 */
class InterceptorTest {

    /**
     * Repository id of the exception Counter raises. The exception body, its TypeCode, the
     * client's exception list and the expected event text all use it.
     */
    static final String REFUSED = "IDL:Test/Counter/Refused:1.0";
    /**
     * Hooks may write this from whatever thread the ORB uses, so see and seen lock the test
     * instance. seen returns a copy, giving the assertion a fixed snapshot.
     */
    final List<String> seen = new ArrayList<>();

    synchronized void see(String event) {
        seen.add(event);
    }

    synchronized List<String> seen() {
        return new ArrayList<>(seen);
    }

    /** add(in long n) returns "name:n"; add of a negative n raises Refused. */
    static class Counter extends DynamicImplementation {
        final ORB orb;
        final String name;

        Counter(ORB orb, String name) {
            this.orb = orb;
            this.name = name;
        }

        public String[] _ids() {
            return new String[] { "IDL:Test/Counter:1.0" };
        }

        /**
         * params fills the NVList from the request, so n must be typed as long first and can only
         * be read afterwards. For n = 5 on counter a the result is a:5. A user exception's CDR
         * body begins with its repository id, and Refused has no members. Writing the id alone and
         * reading it under the exception TypeCode therefore builds the Any given to except.
         */
        public void invoke(ServerRequest request) {
            NVList params = orb.create_list(1);
            Any n = orb.create_any();
            n.type(orb.get_primitive_tc(TCKind.tk_long));
            params.add_value("n", n, ARG_IN.value);
            request.params(params);
            Any out = orb.create_any();
            if (n.extract_long() < 0) {
                OutputStream s = orb.create_output_stream();
                s.write_string(REFUSED);
                out.read_value(s.create_input_stream(),
                    orb.create_exception_tc(REFUSED, "Refused", new org.omg.CORBA.StructMember[0]));
                request.except(out);
                return;
            }
            out.insert_string(name + ":" + n.extract_long());
            request.result(out);
        }
    }

    /**
     * The locator is off, so no location agent is needed. Only servers get OAipAddr and OAport;
     * with test.OAport unset the port is 0, which lets the system choose a free one. The cast
     * exposes string_to_ior and protocolManager.
     */
    static ORB orb(boolean server) {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        if (server) {
            props.put("OAipAddr", "127.0.0.1");
            props.put("OAport", System.getProperty("test.OAport", "0"));
        }
        return (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
    }

    /**
     * Registers a new Counter with this ORB's BOA and returns its stringified reference, which a
     * client turns back into an object with string_to_object.
     */
    static String serve(ORB orb, String name) {
        Counter counter = new Counter(orb, name);
        orb.BOA_init().obj_is_ready(counter);
        return orb.object_to_string(counter);
    }

    static Request add(ORB client, org.omg.CORBA.Object target, int n) {
        Request request = target._request("add");
        request.add_in_arg().insert_long(n);
        request.set_return_type(client.get_primitive_tc(TCKind.tk_string));
        return request;
    }

    /**
     * prepare_request stores the operation in the closure and send_request prints it from there.
     * The client send add event therefore shows that one closure reaches both stages of a call.
     */
    class Client extends DefaultClientInterceptor {
        public void prepare_request(RequestHeaderHolder header, Closure closure) {
            closure.object = header.value.operation;
            see("client prepare " + header.value.operation);
        }

        public OutputStream send_request(RequestHeader header, OutputStream out, Closure closure) {
            see("client send " + closure.object);
            return null;
        }

        public InputStream receive_reply(ReplyHeader header, InputStream in, Environment env,
                                         Closure closure) {
            // reply_status is the GIOP ReplyStatusType, whose value is 0 for NO_EXCEPTION and 1
            // for USER_EXCEPTION; these are the numbers in the expected lists.
            see("client reply " + header.reply_status.value());
            return null;
        }
    }

    class Server extends DefaultServerInterceptor {
        public InputStream receive_request(RequestHeader header, ObjectHolder target,
                                           InputStream in, Closure closure) {
            see("server request " + header.operation);
            return null;
        }

        public OutputStream send_reply(RequestHeader header, ReplyHeader reply,
                                       org.omg.CORBA.Object target, OutputStream out,
                                       Environment env, Closure closure) {
            see("server reply " + reply.reply_status.value());
            return null;
        }
    }

    /**
     * Server-wide handler. The expected list has impl bind only before the first call.
     */
    class Impl implements ImplEventHandler {
        public void bind(ConnectionInfo info, Principal p, org.omg.CORBA.Object obj) {
            see("impl bind");
        }

        public void unbind(ConnectionInfo info, Principal p, org.omg.CORBA.Object obj) {
            see("impl unbind");
        }

        public void client_aborted(ConnectionInfo info, org.omg.CORBA.Object obj) {
            see("impl client aborted");
        }

        public void pre_method(ConnectionInfo info, Principal p, String op, org.omg.CORBA.Object obj) {
            see("impl pre " + op);
        }

        public void post_method(ConnectionInfo info, Principal p, String op, org.omg.CORBA.Object obj) {
            see("impl post " + op);
        }

        public void post_method_exception(ConnectionInfo info, Principal p, String op, String ex,
                                          org.omg.CORBA.Object obj) {
            see("impl exception " + op + " " + ex);
        }
    }

    class ClientEvents implements ClientEventHandler {
        public void bind_succeeded(org.omg.CORBA.Object target, ConnectionInfo info) {
            see("client bound " + info.port);
        }

        public void bind_failed(org.omg.CORBA.Object target) {
            see("client bind failed");
        }

        public void server_aborted(org.omg.CORBA.Object target) {
            see("client server aborted");
        }

        public void rebind_succeeded(org.omg.CORBA.Object target, ConnectionInfo info) {
            see("client rebound " + info.port);
        }

        public void rebind_failed(org.omg.CORBA.Object target) {
            see("client rebind failed");
        }
    }

    @Test
    void aCallPassesTheChainsTheWrappersAndTheHandlers() throws Exception {
        ORB server = orb(true);
        ORB client = orb(false);
        try {
            // The server chain and handler are registered before serve, and the client chain
            // before string_to_object, so every hook is in place for the first call.
            ChainServerInterceptorFactoryHelper.narrow(
                server.resolve_initial_references("ChainServerInterceptorFactory"))
                .add(profile -> new Server());
            HandlerRegistryHelper.narrow(server.resolve_initial_references("HandlerRegistry"))
                .reg_glob_impl_handler(new Impl());
            String ior = serve(server, "a");

            ChainClientInterceptorFactoryHelper.narrow(
                client.resolve_initial_references("ChainClientInterceptorFactory"))
                .add(target -> new Client());
            org.omg.CORBA.Object target = client.string_to_object(ior);

            // as a stub generated with object wrappers does around each call; replies go through
            // the server chain last added first
            ChainUntypedObjectWrapperFactoryHelper.narrow(
                client.resolve_initial_references("ChainClientUntypedObjectWrapperFactory"))
                .add(wrapped -> new DefaultUntypedObjectWrapper() {
                    public void pre_method(String op, org.omg.CORBA.Object obj, Closure closure) {
                        see("wrapper pre " + op);
                    }

                    public void post_method(String op, org.omg.CORBA.Object obj, Environment env,
                                            Closure closure) {
                        see("wrapper post " + op + " " + (env.exception() == null));
                    }
                });
            // The test calls the wrapper itself, and only around the first invoke. That is why the
            // refused call has no wrapper events.
            UntypedObjectWrapper wrapper = ChainUntypedObjectWrapperFactoryHelper.narrow(
                client.resolve_initial_references("ChainClientUntypedObjectWrapperFactory"))
                .create(target);
            Closure closure = new Closure();
            // The request never fills this environment, so its exception stays null and the event
            // reads wrapper post add true.
            Environment env = client.create_environment();
            wrapper.pre_method("add", target, closure);
            Request request = add(client, target, 5);
            request.invoke();
            wrapper.post_method("add", target, env, closure);
            assertEquals("a:5", request.return_value().extract_string());

            // With Refused's TypeCode in the exception list, invoke returns without throwing. The
            // assertion expects the exception in refused.env() as an UnknownUserException.
            Request refused = add(client, target, -1);
            refused.exceptions().add(client.create_exception_tc(REFUSED, "Refused",
                new org.omg.CORBA.StructMember[0]));
            refused.invoke();
            assertTrue(refused.env().exception() instanceof org.omg.CORBA.UnknownUserException);

            // Trace of the first call: wrapper pre, client prepare and send, server request, impl
            // bind and pre, impl post, replies with status 0, then wrapper post. The refused call
            // repeats the chains without wrapper or bind events, logs impl exception with the id,
            // and replies with status 1.
            assertEquals(List.of(
                "wrapper pre add",
                "client prepare add", "client send add",
                "server request add", "impl bind", "impl pre add",
                "impl post add", "server reply 0",
                "client reply 0",
                "wrapper post add true",
                "client prepare add", "client send add",
                "server request add", "impl pre add",
                "impl exception add " + REFUSED, "server reply 1",
                "client reply 1"), seen());
        } finally {
            server.shutdown();
        }
    }

    @Test
    @Timeout(60)
    void whenTheServerGoesTheBindChainMovesTheStubToAnother() throws Exception {
        ORB first = orb(true);
        ORB second = orb(true);
        ORB client = orb(false);
        try {
            String firstIor = serve(first, "first");
            String secondIor = serve(second, "second");
            // Parsed before any call so that rebind_failed below can hand this IOR to the stub.
            IOR secondRef = client.string_to_ior(secondIor);

            HandlerRegistryHelper.narrow(client.resolve_initial_references("HandlerRegistry"))
                .reg_glob_client_handler(new ClientEvents());
            // rebind declines by returning false, and rebind_failed puts secondRef in the holder
            // and returns true. The expected list then shows the client handler's rebind failed
            // event, followed by a rebound to second's port.
            ChainBindInterceptorHelper.narrow(client.resolve_initial_references("ChainBindInterceptor"))
                .add(new DefaultBindInterceptor() {
                    public boolean rebind(IORHolder ior, org.omg.CORBA.Object obj, Closure c) {
                        see("bind chain rebind");
                        return false;
                    }

                    public boolean rebind_failed(IORHolder ior, org.omg.CORBA.Object obj, Closure c) {
                        see("bind chain rebind failed");
                        ior.value = secondRef;
                        return true;
                    }
                });

            org.omg.CORBA.Object target = client.string_to_object(firstIor);
            Request request = add(client, target, 1);
            request.invoke();
            assertEquals("first:1", request.return_value().extract_string());

            // The next call on the same stub finds first gone and takes the rebind path before
            // reaching second.
            first.shutdown();
            request = add(client, target, 2);
            request.invoke();
            assertNull(request.env().exception());
            assertEquals("second:2", request.return_value().extract_string());

            // outcomes go through the bind chain last added first; the port is unsigned
            IiopProtocol iiop = (IiopProtocol) client.protocolManager().getProtocol(secondRef.profiles[0]);
            int port = iiop.port(iiop.profileBody(secondRef.profiles[0]));
            assertEquals(List.of(
                "client server aborted",
                "bind chain rebind",
                "bind chain rebind failed", "client rebind failed",
                "client rebound " + port), seen());
        } finally {
            second.shutdown();
        }
    }
}
