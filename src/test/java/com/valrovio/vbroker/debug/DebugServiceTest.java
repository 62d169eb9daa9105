/*
 * Starts ORBs in the test JVM with the debug service listed in ORBservices. The first test
 * captures System.err while a server and a client ORB start, with no debugger running, and checks
 * the notice that none was found. It then makes a call from the client to the server's ORBManager
 * object through a stringified reference. The second test starts an agent process and a
 * DebuggerImpl on its own ORB. It then starts a server on a fixed OA port and checks three things:
 * BOA_init hands back the ORB's existing BOA, the port accepts connections, and the debugger wrote
 * the server's request messages.
 */
package com.valrovio.vbroker.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.services.ORBManager.Server;
import com.valrovio.vbroker.services.ORBManager.ServerHelper;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * The debug service without a debugger: each ORB says so at start-up, and calls between two such
 * ORBs (through the debug interceptors on both sides) go on as before. With a debugger (and the
 * location agent stand-in) it registers the process, which takes the BOA_init before the program's.
 */
class DebugServiceTest {

    /**
     * Builds an ORB listening on loopback at an ephemeral port (OAport 0) and loading the
     * comma-separated service packages given. No agent is started for these ORBs; the client
     * reaches the server through the stringified reference.
     */
    static ORB orb(String services) {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", "0");
        props.put("ORBservices", services);
        return ORB.init((String[]) null, props);
    }

    @Test
    void withoutADebuggerTheOrbStartsAndCallsPassThroughItsInterceptors() throws Exception {
        // System.err is swapped only while the two ORBs start, and restored in finally even if
        // init throws, so only start-up output is captured.
        PrintStream saved = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        ORB server;
        ORB client;
        try {
            server = orb("com.valrovio.vbroker.debug,com.valrovio.vbroker.services.ORBManager");
            client = orb("com.valrovio.vbroker.debug");
        } finally {
            System.setErr(saved);
        }
        assertTrue(err.toString().startsWith("Could not locate debugger..."), err.toString());
        try {
            org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
            // The ORBManager object is made ready on the server's BOA before its reference is
            // stringified and handed to the client.
            server.BOA_init().obj_is_ready(manager);
            Server s = ServerHelper.narrow(client.string_to_object(server.object_to_string(manager)));
            // The call passes through the debug interceptors of both ORBs; getting back the
            // adapter id TPool shows they let it through unchanged.
            assertEquals("TPool", s.get_adapter("TPool").adapter_id());
        } finally {
            server.shutdown();
        }
    }

    @Test
    void withADebuggerASecondBoaInitOnAFixedPortGivesTheListeningBoa() throws Exception {
        int agentPort;
        // A free UDP port for the agent and a free TCP port for the OA; both sockets are closed
        // before use so the agent and the server can bind them.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            agentPort = s.getLocalPort();
        }
        int oaPort;
        try (ServerSocket s = new ServerSocket(0)) {
            oaPort = s.getLocalPort();
        }
        java.lang.Process agent = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "com.valrovio.vbroker.ds.LocationAgent",
            String.valueOf(agentPort)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // System.out is redirected only around the DebuggerImpl constructor. The final check still
        // finds the server's messages in out, so the debugger keeps writing to the stream that was
        // current when it was built.
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            BufferedReader agentOut = new BufferedReader(new InputStreamReader(agent.getInputStream()));
            assertTrue(agentOut.readLine().startsWith("LocationAgent ready"));
            // The debugger's ORB and the client ORB find the agent at agentPort; with null
            // services, no debug service is loaded in them.
            ORB dorb = DebuggerTest.orb(agentPort, null);
            ORB client = DebuggerTest.orb(agentPort, null);
            System.setOut(new PrintStream(out, true));
            DebuggerImpl debugger = new DebuggerImpl("TestDebugger");
            System.setOut(saved);
            // The debugger must be ready before the server ORB starts, so that the debug service
            // in the server can register with it through the agent.
            dorb.BOA_init().obj_is_ready(debugger);

            Properties props = new Properties();
            props.put("ORBagentPort", String.valueOf(agentPort));
            props.put("OAipAddr", "127.0.0.1");
            props.put("OAport", String.valueOf(oaPort));
            props.put("ORBservices", "com.valrovio.vbroker.debug,com.valrovio.vbroker.services.ORBManager");
            ORB server = ORB.init((String[]) null, props);
            try {
                // the debug service's process object took the first BOA_init
                assertSame(((com.valrovio.vbroker.orb.ORB) server).boa(), server.BOA_init());
                org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
                server.BOA_init().obj_is_ready(manager);
                // A successful connect shows the BOA is listening on the fixed port.
                new Socket("127.0.0.1", oaPort).close();
                Server s = ServerHelper.narrow(client.string_to_object(server.object_to_string(manager)));
                assertEquals("TPool", s.get_adapter("TPool").adapter_id());
            } finally {
                server.shutdown();
                dorb.shutdown();
            }
            String text = out.toString();
            // the server's messages reach the debugger
            assertTrue(text.contains("receive_request: process") && text.contains("method get_adapter"), text);
        } finally {
            // Restored again in case an exception came between the two setOut calls.
            System.setOut(saved);
            agent.destroy();
        }
    }
}
