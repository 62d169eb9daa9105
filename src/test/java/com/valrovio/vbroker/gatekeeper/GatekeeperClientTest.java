package com.valrovio.vbroker.gatekeeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper;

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
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

/**
 * The gatekeeper client: an ORB that knows only ORBgatekeeperIOR binds an object by name through
 * the stand-in gatekeeper and calls it, once over IIOP and once tunnelled in HTTP POSTs. The
 * location agent, the object's server, the web server holding the gatekeeper's IOR and the
 * gatekeeper run as processes.
 */
class GatekeeperClientTest {

    private final List<Process> processes = new ArrayList<>();

    @AfterEach
    void stop() {
        processes.forEach(Process::destroy);
    }

    /** Arguments that begin with -D go to the JVM, the others to main. */
    private BufferedReader start(String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path")));
        Arrays.stream(args).filter(a -> a.startsWith("-D")).forEach(cmd::add);
        cmd.add(main);
        Arrays.stream(args).filter(a -> !a.startsWith("-D")).forEach(cmd::add);
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        processes.add(p);
        return new BufferedReader(new InputStreamReader(p.getInputStream()));
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void clientReachesAnObjectThroughTheGatekeeper(@TempDir Path www) throws Exception {
        int agent;
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            agent = s.getLocalPort();
        }
        String http = String.valueOf(freePort());
        String gk = String.valueOf(freePort());
        assertTrue(start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(agent)).readLine()
                   .startsWith("LocationAgent ready"));
        assertTrue(start("httpd.HttpFileServer", http, www.toString()).readLine().startsWith("serving"));
        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(agent), "gk1");
        assertEquals("ready", server.readLine());
        String url = "http://localhost:" + http + "/gk.ior";
        assertEquals("GateKeeper ready on TCP 127.0.0.1:" + gk,
                     start("com.valrovio.vbroker.gatekeeper.GateKeeper", "-DORBagentPort=" + agent, gk, url)
                     .readLine());

        for (String tunnel : new String[] { "false", "true" }) {
            Properties props = new Properties();
            props.put("ORBgatekeeperIOR", url);
            props.put("ORBalwaysTunnel", tunnel);
            TriggerHandler handler = TriggerHandlerHelper.bind(ORB.init(new String[0], props), "gk1");
            handler.impl_is_ready(new Desc(handler, new ProfileBody(new Version((byte) 1, (byte) 0),
                "localhost", (short) 1, new byte[0], null), "IDL:x:1.0", "tunnel " + tunnel, false, "localhost"));
            assertEquals("impl_is_ready tunnel " + tunnel, server.readLine());
        }
    }
}
