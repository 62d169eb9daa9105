package com.valrovio.vbroker.gatekeeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper;
import com.valrovio.vbroker.ObjLocation._TriggerHandlerImplBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

/**
 * The gatekeeper client: an ORB that knows only ORBgatekeeperIOR binds an object by name through
 * the stand-in gatekeeper and calls it, once over IIOP and once tunnelled in HTTP POSTs. The
 * location agent, the object's server, the web server holding the gatekeeper's IOR and the
 * gatekeeper run as processes. A client's own objects are reached through the gatekeeper, or
 * directly with ORBdisableGateKeeperCallbacks; the other ORB calling them is one in this JVM.
 */
class GatekeeperClientTest {

    private final List<Process> processes = new ArrayList<>();
    private BufferedReader server;
    private String url;
    private ORB client;   // one that makes an object of its own ready

    @AfterEach
    void stop() {
        // The client ORB is shut down first, then every started process; no process is waited for
        // here.
        if (client != null)
            client.shutdown();
        processes.forEach(Process::destroy);
    }

    /** Arguments that begin with -D go to the JVM, the others to main. */
    private BufferedReader start(String main, String... args) throws Exception {
        // The child runs this JVM's own java with the same class path, so it finds the test
        // classes and the ORB alike.
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path")));
        // -D options must come before the main class name, or java would pass them to main as
        // plain arguments.
        Arrays.stream(args).filter(a -> a.startsWith("-D")).forEach(cmd::add);
        cmd.add(main);
        Arrays.stream(args).filter(a -> !a.startsWith("-D")).forEach(cmd::add);
        // The child's stderr goes to the test's output; its stdout is returned so the caller can
        // read its ready line.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        processes.add(p);
        return new BufferedReader(new InputStreamReader(p.getInputStream()));
    }

    private static int freePort() throws Exception {
        // The port is free only while this socket holds it; after close another process could take
        // it before the child binds.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static void call(TriggerHandler handler, String name) {
        handler.impl_is_ready(new Desc(handler, new ProfileBody(new Version((byte) 1, (byte) 0),
            "localhost", (short) 1, new byte[0], null), "IDL:x:1.0", name, false, "localhost"));
    }

    /** A client's own object; it keeps the name of the last call. */
    static class Servant extends _TriggerHandlerImplBase {
        String last;

        public void impl_is_ready(Desc description) {
            last = description.instance_name;
        }

        public void impl_is_down(Desc description) {
        }
    }

    @BeforeEach
    void startGatekeeper(@TempDir Path www) throws Exception {
        int agent;
        // The agent's port is taken from a free UDP port, unlike the HTTP and gatekeeper ports
        // below.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            agent = s.getLocalPort();
        }
        String http = String.valueOf(freePort());
        String gk = String.valueOf(freePort());
        // Each readLine blocks until that child prints its first line, so the agent is up before
        // NamedServer registers "gk1" with it.
        assertTrue(start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(agent)).readLine()
                   .startsWith("LocationAgent ready"));
        assertTrue(start("httpd.HttpFileServer", http, www.toString()).readLine().startsWith("serving"));
        server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(agent), "gk1");
        assertEquals("ready", server.readLine());
        // The gatekeeper and every client are given this same URL, so they must agree on host,
        // port and file name.
        url = "http://localhost:" + http + "/gk.ior";
        // Exact match: the gatekeeper must report the loopback address and the port chosen above.
        assertEquals("GateKeeper ready on TCP 127.0.0.1:" + gk,
                     start("com.valrovio.vbroker.gatekeeper.GateKeeper", "-DORBagentPort=" + agent, gk, url)
                     .readLine());
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void clientReachesAnObjectThroughTheGatekeeper() throws Exception {
        // A fresh ORB per round makes ORBalwaysTunnel apply to that round alone; each call yields
        // one line from the server, read in order.
        for (String tunnel : new String[] { "false", "true" }) {
            Properties props = new Properties();
            props.put("ORBgatekeeperIOR", url);
            props.put("ORBalwaysTunnel", tunnel);
            call(TriggerHandlerHelper.bind(ORB.init(new String[0], props), "gk1"), "tunnel " + tunnel);
            assertEquals("impl_is_ready tunnel " + tunnel, server.readLine());
        }
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void callsToAClientsObjectReachItThroughTheGatekeeper() throws Exception {
        Properties props = new Properties();
        props.put("ORBgatekeeperIOR", url);
        client = ORB.init(new String[0], props);
        Servant servant = new Servant();
        client.BOA_init().obj_is_ready(servant);   // its adapter listens on no port of its own
        // The calling ORB has no properties; it reaches the servant only through the reference
        // stringified by client.
        call(TriggerHandlerHelper.narrow(ORB.init(new String[0], null)
             .string_to_object(client.object_to_string(servant))), "callback");
        assertEquals("callback", servant.last);
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void withCallbacksDisabledAClientsObjectIsReachedDirectly() throws Exception {
        Properties props = new Properties();
        props.put("ORBgatekeeperIOR", url);
        props.put("ORBdisableGateKeeperCallbacks", "true");
        client = ORB.init(new String[0], props);
        Servant servant = new Servant();
        client.BOA_init().obj_is_ready(servant);
        call(TriggerHandlerHelper.bind(client, "gk1"), "bound");   // binds still go through the gatekeeper
        assertEquals("impl_is_ready bound", server.readLine());
        // The gatekeeper was started last in startGatekeeper, so it is last in the list.
        Process gatekeeper = processes.get(processes.size() - 1);
        gatekeeper.destroy();
        // Waiting for it to exit ensures the next call cannot pass through it.
        gatekeeper.waitFor();
        call(TriggerHandlerHelper.narrow(ORB.init(new String[0], null)
             .string_to_object(client.object_to_string(servant))), "direct");
        assertEquals("direct", servant.last);
    }
}
