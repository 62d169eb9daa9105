/*
 * Runs DII calls from a client ORB to a DSI servant in a server ORB over loopback IIOP. It covers
 * a result, a user exception, _is_a and _non_existent, many concurrent calls, the IOR string round
 * trip and malformed IOR strings. The server, its BOA, the Calc servant and its IOR are built once
 * in start and shared by all tests, and stop shuts the server down. Calc is also reused by
 * ConnectionLossTest, which passes in its own server ORB.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnknownUserException;

/**
 * A server ORB and a client ORB in one JVM, talking IIOP over loopback. The listening port is
 * OAport (system property test.OAport, 0 for any free port).
 */
class RemoteCallTest {

    static final String ID = "IDL:Test/Calc:1.0";
    /**
     * Listed by _ids as a second interface, so _is_a(BASE_ID) is answered true by the server.
     */
    static final String BASE_ID = "IDL:Test/Base:1.0";
    static final String OVERFLOW_ID = "IDL:Test/Calc/Overflow:1.0";

    static ORB server;
    static ORB client;
    static BOA boa;
    static Calc calc;
    static String ior;

    /** add(long a, long b) returns a + b, or raises Overflow{a} past the long range. */
    static class Calc extends DynamicImplementation {
        /**
         * The ORB used to build the servant's lists, Anys and streams; it is passed in so that
         * another test can run a Calc in its own server ORB.
         */
        private final ORB server;

        Calc(ORB server) {
            this.server = server;
        }

        public String[] _ids() {
            return new String[] { ID, BASE_ID };
        }

        /**
         * The operation name is not checked, so every request is read as two in longs, a and b.
         */
        public void invoke(ServerRequest request) {
            NVList params = server.create_list(2);
            Any a = server.create_any();
            a.type(server.get_primitive_tc(TCKind.tk_long));
            Any b = server.create_any();
            b.type(server.get_primitive_tc(TCKind.tk_long));
            params.add_value("a", a, ARG_IN.value);
            params.add_value("b", b, ARG_IN.value);
            request.params(params);
            // The sum is taken in long so that a result past the int range can be detected:
            // 2147483647 + 2 gives 2147483649, which is above Integer.MAX_VALUE, so Overflow is
            // raised.
            long sum = (long) a.extract_long() + b.extract_long();
            if (sum > Integer.MAX_VALUE) {
                // The exception is built by writing its repository id and then its single member
                // into a stream, and reading that stream back as an Any of the Overflow TypeCode.
                // The client reads the fields back in the same order.
                org.omg.CORBA.portable.OutputStream out = server.create_output_stream();
                out.write_string(OVERFLOW_ID);
                out.write_long(a.extract_long());
                Any ex = server.create_any();
                ex.read_value(out.create_input_stream(), overflow(server));
                request.except(ex);
                return;
            }
            Any result = server.create_any();
            result.insert_long((int) sum);
            request.result(result);
        }
    }

    /**
     * Both ORBs build this TypeCode: the server for the Any it raises, and the client for the
     * request's exceptions list, so that the reply can be matched to Overflow.
     */
    static TypeCode overflow(ORB orb) {
        return orb.create_exception_tc(OVERFLOW_ID, "Overflow", new StructMember[] {
            new StructMember("value", orb.get_primitive_tc(TCKind.tk_long), null) });
    }

    @BeforeAll
    static void start() {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", System.getProperty("test.OAport", "0"));
        server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        boa = server.BOA_init();
        calc = new Calc(server);
        boa.obj_is_ready(calc);
        ior = server.object_to_string(calc);

        Properties clientProps = new Properties();
        clientProps.put("ORBdisableLocator", "true");
        client = (ORB) org.omg.CORBA.ORB.init((String[]) null, clientProps);
    }

    @AfterAll
    static void stop() {
        server.shutdown();
    }

    static Request add(org.omg.CORBA.Object target, int a, int b) {
        Request request = target._request("add");
        request.add_in_arg().insert_long(a);
        request.add_in_arg().insert_long(b);
        request.set_return_type(client.get_primitive_tc(TCKind.tk_long));
        // Listing Overflow among the request's exceptions is what lets the client decode the reply
        // into an UnknownUserException.
        request.exceptions().add(overflow(client));
        return request;
    }

    @Test
    void aDiiRequestCrossesIiopAndBringsBackResultAndUserException() throws Exception {
        org.omg.CORBA.Object target = client.string_to_object(ior);
        // The reference the client gets is this package's ObjectImpl.
        assertTrue(target instanceof ObjectImpl);

        Request request = add(target, 40, 2);
        request.invoke();
        assertNull(request.env().exception());
        assertEquals(42, request.return_value().extract_long());

        Request failing = add(target, Integer.MAX_VALUE, 2);
        failing.invoke();
        // invoke does not throw the user exception; it leaves it in env as an UnknownUserException
        // that wraps the exception's Any.
        UnknownUserException ex = (UnknownUserException) failing.env().exception();
        assertEquals(OVERFLOW_ID, ex.except.type().id());
        // The stream gives back the repository id first and then the value field, matching the
        // order in which the server wrote them.
        org.omg.CORBA.portable.InputStream in = ex.except.create_input_stream();
        assertEquals(OVERFLOW_ID, in.read_string());
        assertEquals(Integer.MAX_VALUE, in.read_long());

        // the stub knows only ID from the reference; BASE_ID and the rest are asked of the server
        assertTrue(target._is_a(BASE_ID));
        assertFalse(target._is_a("IDL:Test/Other:1.0"));
        assertFalse(target._non_existent());
    }

    @Test
    void callsFromManyThreadsOnOneConnectionGetTheirOwnReplies() throws Exception {
        org.omg.CORBA.Object target = client.string_to_object(ior);
        // 64 calls on 8 threads share one target reference, and call n expects n + 1000, so a
        // reply delivered to the wrong caller fails the check at that index.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Future<Integer>> results = new ArrayList<>();
            for (int i = 0; i < 64; i++) {
                final int n = i;
                results.add(pool.submit((Callable<Integer>) () -> {
                    Request request = add(target, n, 1000);
                    request.invoke();
                    return request.return_value().extract_long();
                }));
            }
            for (int i = 0; i < 64; i++)
                assertEquals(i + 1000, results.get(i).get());
        } finally {
            pool.shutdown();
        }
    }

    @Test
    void anIorStringTurnsBackIntoAnEquivalentReference() {
        org.omg.CORBA.Object first = client.string_to_object(ior);
        String again = client.object_to_string(first);
        // Converting the reference back to a string gives exactly the original IOR string.
        assertEquals(ior, again);
        org.omg.CORBA.Object second = client.string_to_object(again);
        // Each string_to_object call gives a new object, but the two objects are equivalent
        // references.
        assertNotSame(first, second);
        assertTrue(first._is_equivalent(second));
        // in the server's own ORB the reference is the servant itself
        assertTrue(server.string_to_object(ior) == calc);
    }

    @Test
    void malformedIorStringsAreRefused() {
        // Strings that are not IORs, or whose hex digits are malformed, raise BAD_PARAM;
        // well-formed hex whose content cannot be read as an IOR raises MARSHAL instead.
        assertThrows(BAD_PARAM.class, () -> client.string_to_object("corbaloc:x"));
        assertThrows(BAD_PARAM.class, () -> client.string_to_object("IOR:0"));
        assertThrows(BAD_PARAM.class, () -> client.string_to_object("IOR:0g"));
        assertThrows(org.omg.CORBA.MARSHAL.class, () -> client.string_to_object("IOR:00000000"));
    }
}
