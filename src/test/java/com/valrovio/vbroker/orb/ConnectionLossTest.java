/*
 * Tests how a client ORB copes when the server end of its IIOP connection goes away. The first
 * test lets the server's idle collector close the connection and checks that the next call
 * succeeds over a different Connection. It then shuts the server down and expects the next call to
 * fail with NO_IMPLEMENT. The second test hands the port named in a valid IOR to a plain socket
 * that closes each connection it accepts, and expects NO_IMPLEMENT there too. Both run under
 * preemptive timeouts, so a hang fails the test instead of blocking the run.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Request;

/**
 * The server closes an idle connection with CloseConnection, and later goes away altogether.
 */
class ConnectionLossTest {

    /**
     * Makes a DII call of add with two longs and returns the long result. A system exception from
     * the call escapes this method, which is what the assertThrows checks below rely on.
     */
    static int add(ORB client, org.omg.CORBA.Object target, int a, int b) {
        Request request = target._request("add");
        request.add_in_arg().insert_long(a);
        request.add_in_arg().insert_long(b);
        request.set_return_type(client.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
        request.invoke();
        return request.return_value().extract_long();
    }

    @Test
    void aClosedConnectionIsReplacedAndADeadServerIsReported() {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", System.getProperty("test.OAport", "0"));
        // These two settings make the server close an idle connection soon after its last use,
        // well within the three-second sleep below.
        props.put("OAconnectionMaxIdle", "1");
        props.put("ORBgcTimeout", "1");
        ORB server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        RemoteCallTest.Calc calc = new RemoteCallTest.Calc(server);
        server.BOA_init().obj_is_ready(calc);
        String ior = server.object_to_string(calc);

        Properties clientProps = new Properties();
        clientProps.put("ORBdisableLocator", "true");
        ORB client = (ORB) org.omg.CORBA.ORB.init((String[]) null, clientProps);
        org.omg.CORBA.Object target = client.string_to_object(ior);
        // The delegate is cast to StubDelegate so the test can see which Connection a call went
        // over.
        StubDelegate stub = (StubDelegate) client.getDelegate(target);

        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            assertEquals(3, add(client, target, 1, 2));
            Connection first = stub.connection(target);
            // the server's collector closes the connection once it has been idle for a second
            Thread.sleep(3000);
            assertEquals(7, add(client, target, 3, 4));
            // A different Connection object shows that the client opened a new connection instead
            // of reusing the one the server closed.
            assertNotSame(first, stub.connection(target));

            server.shutdown();
            // Once the server is shut down nothing answers on its port, and the call is reported
            // as NO_IMPLEMENT.
            assertThrows(NO_IMPLEMENT.class, () -> add(client, target, 5, 6));
        });
    }

    @Test
    void aPeerThatClosesEveryConnectionIsReported() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a port that was free a moment ago.
        // The server is started on that port explicitly so that the IOR names a port the test can
        // take over afterwards.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", String.valueOf(port));
        ORB server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        RemoteCallTest.Calc calc = new RemoteCallTest.Calc(server);
        server.BOA_init().obj_is_ready(calc);
        String ior = server.object_to_string(calc);
        // Shutting down straight after exporting leaves a well-formed IOR whose port no ORB
        // serves.
        server.shutdown();

        // something else now takes the port: it accepts each connection and closes it at once
        java.net.ServerSocket bound = null;
        // Retries every 50 ms until the port can be bound, rethrowing the BindException after 200
        // sleeps, which is about ten seconds.
        for (int tries = 0; bound == null; tries++) {
            try {
                bound = new java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
            } catch (java.net.BindException busy) {
                // the server's listener lets the port go a moment after shutdown
                if (tries == 200) throw busy;
                Thread.sleep(50);
            }
        }
        // This final copy is needed for the lambda, because bound is reassigned inside the loop.
        java.net.ServerSocket closer = bound;
        // The accept loop ends only when closer is closed in the finally block below, which makes
        // accept throw an IOException.
        Thread t = new Thread(() -> {
            try {
                while (true) closer.accept().close();
            } catch (java.io.IOException end) {
            }
        });
        // The thread is a daemon so that a blocked accept cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
        try {
            Properties clientProps = new Properties();
            clientProps.put("ORBdisableLocator", "true");
            ORB client = (ORB) org.omg.CORBA.ORB.init((String[]) null, clientProps);
            org.omg.CORBA.Object target = client.string_to_object(ior);
            assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> assertThrows(NO_IMPLEMENT.class, () -> add(client, target, 1, 2)));
        } finally {
            closer.close();
        }
    }
}
