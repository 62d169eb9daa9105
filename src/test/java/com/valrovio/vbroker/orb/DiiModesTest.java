/*
 * Exercises the DII request modes beyond a plain invoke: oneway, deferred with polling, batches
 * sent with send_multiple_requests_deferred and collected with get_next_response, and batched
 * oneways. It also covers inout and out arguments handled by a DSI servant. The Recorder servant
 * shares two static values with the tests: notes, a queue into which each note call is put so a
 * test can wait for it, and gate, a latch that twice waits on before answering, so a test can hold
 * a deferred request pending. One server ORB and one client ORB are created for the whole class,
 * and the server is shut down after the last test.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_INOUT;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;

/**
 * DII beyond the plain call, and DSI arguments in both directions: a server ORB and a client ORB
 * over loopback (OAport from the system property test.OAport, 0 for any free port).
 */
class DiiModesTest {

    static ORB server;
    static ORB client;
    static String ior;
    /**
     * Filled on the servant's thread and drained by the tests; being a blocking queue, it lets a
     * test wait up to ten seconds for a oneway to arrive.
     */
    static final BlockingQueue<String> notes = new LinkedBlockingQueue<>();
    /**
     * It starts at zero so that twice answers at once. It is volatile because a test swaps in a
     * new latch, and the servant's thread must see that new latch.
     */
    static volatile CountDownLatch gate = new CountDownLatch(0);

    /**
     * note(in string s) oneway: remembers s. twice(in long n) returns 2n once the gate opens and n
     * ms have passed.
     * swap(inout long x, out string s): x becomes x + 1 and s "was x".
     */
    static class Recorder extends DynamicImplementation {
        public String[] _ids() {
            return new String[] { "IDL:Test/Recorder:1.0" };
        }

        /**
         * Adds an unnamed argument of the given primitive type and mode to params and returns its
         * Any. The Any holds the caller's value only after request.params(params) has read the
         * arguments.
         */
        Any arg(NVList params, TCKind kind, int mode) {
            Any a = server.create_any();
            a.type(server.get_primitive_tc(kind));
            params.add_value(null, a, mode);
            return a;
        }

        public void invoke(ServerRequest request) {
            NVList params = server.create_list(2);
            // The operation name decides which arguments are declared, and any name other than
            // note or twice is handled as swap.
            if (request.op_name().equals("note")) {
                Any s = arg(params, TCKind.tk_string, ARG_IN.value);
                request.params(params);
                notes.add(s.extract_string());
            } else if (request.op_name().equals("twice")) {
                Any n = arg(params, TCKind.tk_long, ARG_IN.value);
                request.params(params);
                try {
                    // Waits up to ten seconds for the gate and then sleeps n ms, so a call's
                    // finishing time grows with n. An interrupt skips the rest of the wait, and
                    // the answer is still sent.
                    gate.await(10, TimeUnit.SECONDS);
                    Thread.sleep(n.extract_long());
                } catch (InterruptedException e) {
                }
                Any result = server.create_any();
                result.insert_long(2 * n.extract_long());
                request.result(result);
            } else {
                // The inout x arrives holding the client's value, and whatever is put into x and s
                // after params() is what the client receives.
                Any x = arg(params, TCKind.tk_long, ARG_INOUT.value);
                Any s = arg(params, TCKind.tk_string, ARG_OUT.value);
                request.params(params);
                // The string is built before x is incremented, so for x = 7 the client gets s =
                // "was 7" and x = 8.
                s.insert_string("was " + x.extract_long());
                x.insert_long(x.extract_long() + 1);
            }
        }
    }

    @BeforeAll
    static void start() {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", System.getProperty("test.OAport", "0"));
        server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        Recorder recorder = new Recorder();
        server.BOA_init().obj_is_ready(recorder);
        ior = server.object_to_string(recorder);

        Properties clientProps = new Properties();
        clientProps.put("ORBdisableLocator", "true");
        client = (ORB) org.omg.CORBA.ORB.init((String[]) null, clientProps);
    }

    @AfterAll
    static void stop() {
        server.shutdown();
    }

    /**
     * Only builds the request and does not send it, so each test can pick the mode: invoke,
     * deferred or a batch.
     */
    static Request twice(org.omg.CORBA.Object target, int n) {
        Request request = target._request("twice");
        request.add_in_arg().insert_long(n);
        request.set_return_type(client.get_primitive_tc(TCKind.tk_long));
        return request;
    }

    @Test
    void onewayDeferredAndMultipleRequestsReachTheServer() throws Exception {
        org.omg.CORBA.Object target = client.string_to_object(ior);

        Request note = target._request("note");
        note.add_in_arg().insert_string("one way");
        note.send_oneway();
        assertEquals("one way", notes.poll(10, TimeUnit.SECONDS));

        // the deferred call stays pending until the servant may answer
        gate = new CountDownLatch(1);
        Request deferred = twice(target, 21);
        // A request that has not been sent yet cannot be polled, and the attempt raises
        // BAD_OPERATION.
        assertThrows(BAD_OPERATION.class, deferred::poll_response);
        deferred.send_deferred();
        // The 200 ms pause gives the request time to reach the servant, which is still held at the
        // closed gate, so the poll must report that no answer has arrived.
        Thread.sleep(200);
        assertFalse(deferred.poll_response());
        // Opening the gate lets the servant sleep 21 ms and answer 2 × 21 = 42.
        gate.countDown();
        deferred.get_response();
        assertTrue(deferred.poll_response());
        assertNull(deferred.env().exception());
        assertEquals(42, deferred.return_value().extract_long());

        Request[] many = { twice(target, 1), twice(target, 2), twice(target, 3) };
        // Each of the three is answered with 2n, but the answers may come back in any order, so
        // they are compared as a set {2, 4, 6}.
        client.send_multiple_requests_deferred(many);
        Set<Integer> results = new HashSet<>();
        for (int i = 0; i < many.length; i++)
            results.add(client.get_next_response().return_value().extract_long());
        assertEquals(Set.of(2, 4, 6), results);
        // All three answers have been collected, so none is left: poll returns false, and
        // get_next_response raises BAD_OPERATION.
        assertFalse(client.poll_next_response());
        assertThrows(BAD_OPERATION.class, client::get_next_response);

        Request[] notesOut = new Request[2];
        for (int i = 0; i < notesOut.length; i++) {
            notesOut[i] = target._request("note");
            notesOut[i].add_in_arg().insert_string("n" + i);
        }
        // The two notes may reach the servant in either order, so they too are compared as a set.
        client.send_multiple_requests_oneway(notesOut);
        Set<String> got = new HashSet<>();
        got.add(notes.poll(10, TimeUnit.SECONDS));
        got.add(notes.poll(10, TimeUnit.SECONDS));
        assertEquals(Set.of("n0", "n1"), got);
    }

    @Test
    void getNextResponseGivesTheFirstRequestToFinish() {
        org.omg.CORBA.Object target = client.string_to_object(ior);
        // With delays of 600, 100 and 300 ms the calls finish in the order 100, 300, 600, so
        // get_next_response yields 200, 600 and 1200 rather than the order in which they were
        // sent.
        client.send_multiple_requests_deferred(
            new Request[] { twice(target, 600), twice(target, 100), twice(target, 300) });
        int[] order = new int[3];
        for (int i = 0; i < order.length; i++)
            order[i] = client.get_next_response().return_value().extract_long();
        assertArrayEquals(new int[] { 200, 600, 1200 }, order);
    }

    @Test
    void inoutAndOutArgumentsComeBackAndAreRefusedOneway() throws Exception {
        org.omg.CORBA.Object target = client.string_to_object(ior);
        Request swap = target._request("swap");
        Any x = swap.add_inout_arg();
        x.insert_long(7);
        Any s = swap.add_out_arg();
        // An out argument carries no value yet, so its type is set here so that the reply can be
        // read into it.
        s.type(client.get_primitive_tc(TCKind.tk_string));
        swap.invoke();
        assertNull(swap.env().exception());
        // The Any that was inserted into is updated in place with the reply's inout value.
        assertEquals(8, x.extract_long());
        assertEquals("was 7", s.extract_string());

        Request oneway = target._request("swap");
        oneway.add_inout_arg().insert_long(1);
        // A oneway has no reply to carry an inout value back, so sending one is refused with
        // BAD_PARAM.
        assertThrows(BAD_PARAM.class, oneway::send_oneway);
    }
}
