package com.valrovio.vbroker.ds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.ObjLocation.Agent;
import com.valrovio.vbroker.ObjLocation.AgentHelper;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.TriggerDesc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper;
import com.valrovio.vbroker.ObjLocation._TriggerHandlerImplBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

/**
 * Binding by name through the location agent: the stand-in agent and a server (NamedServer) run as
 * processes, the client ORB in the test.
 */
class BindByNameTest {

    private static final String REP_ID = "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0";

    private final List<Process> processes = new ArrayList<>();
    private int port;

    @BeforeEach
    void startAgent() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        BufferedReader out = start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(port));
        assertTrue(out.readLine().startsWith("LocationAgent ready"));
    }

    @AfterEach
    void stop() {
        processes.forEach(Process::destroy);
    }

    private BufferedReader start(String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        processes.add(p);
        return new BufferedReader(new InputStreamReader(p.getInputStream()));
    }

    private ORB client(String... more) {
        Properties props = new Properties();
        props.put("ORBagentPort", String.valueOf(port));
        for (int i = 0; i < more.length; i += 2) {
            props.put(more[i], more[i + 1]);
        }
        return ORB.init(new String[0], props);
    }

    private static Desc desc(org.omg.CORBA.Object ref, String name) {
        return new Desc(ref, new ProfileBody(new Version((byte) 1, (byte) 0), "localhost", (short) 1,
            new byte[0], null), REP_ID, name, false, "localhost");
    }

    @Test
    void bindsByNameCallsAndFailsAfterDeactivation() throws Exception {
        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "obj1");
        assertEquals("ready", server.readLine());
        PrintStream control = new PrintStream(processes.get(1).getOutputStream(), true);

        ORB orb = client();
        TriggerHandler handler = TriggerHandlerHelper.bind(orb, "obj1");
        handler.impl_is_ready(desc(handler, "from client"));
        assertEquals("impl_is_ready from client", server.readLine());

        control.println("deactivate");
        assertEquals("deactivated", server.readLine());
        NO_IMPLEMENT e = assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "obj1"));
        assertTrue(e.getMessage().contains("The OSAgent could not locate the following object:"), e.getMessage());
        assertTrue(e.getMessage().contains("repository id : " + REP_ID), e.getMessage());
        assertTrue(e.getMessage().contains("object name : obj1"), e.getMessage());
    }

    @Test
    void bindFailsWhenTheAgentIsStopped() throws Exception {
        processes.get(0).destroyForcibly().waitFor();
        COMM_FAILURE e = assertThrows(COMM_FAILURE.class, () -> TriggerHandlerHelper.bind(client(), "obj1"));
        assertTrue(e.getMessage().contains("Could not contact OSAgent"), e.getMessage());
    }

    @Test
    void suspectProvidersAreAskedAndOnlyTheDeadOneIsDropped() throws Exception {
        BufferedReader dead = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "dead");
        BufferedReader live = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "live");
        assertEquals("ready", dead.readLine());
        assertEquals("ready", live.readLine());
        processes.get(1).destroyForcibly().waitFor();

        ORB orb = client();
        // the agent still names the dead server; the failed bind marks it suspect
        assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "dead"));
        // the live server is marked suspect too, and answers the agent's ARE_YOU_ALIVE
        DSUser user = (DSUser) ((com.valrovio.vbroker.orb.ORB) orb).locator();
        DSProvider provider = (DSProvider) user.invoke(new DSRequest(3, new DSName(REP_ID + "_live"))).reply();
        OStream out = new OStream();
        out.write_Resource(new DSAMessage(7, provider));
        try (DatagramSocket s = new DatagramSocket()) {
            out.flush(s, provider.agentAddr().inetAddress(), provider.agentAddr().portNumber());
        }
        Thread.sleep(5000);

        NO_IMPLEMENT e = assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "dead"));
        assertTrue(e.getMessage().contains("object name : dead"), e.getMessage());
        TriggerHandler handler = TriggerHandlerHelper.bind(orb, "live");
        handler.impl_is_ready(desc(handler, "still there"));
        assertEquals("impl_is_ready still there", live.readLine());
    }

    /** Keeps what the agent's trigger calls bring. */
    static class Recorder extends _TriggerHandlerImplBase {
        final BlockingQueue<String> calls = new ArrayBlockingQueue<>(10);

        public void impl_is_ready(Desc d) {
            calls.add("ready " + d.repository_id + " " + d.instance_name);
        }

        public void impl_is_down(Desc d) {
            calls.add("down " + d.repository_id + " " + d.instance_name);
        }
    }

    @Test
    void locationServiceListsInstancesAndCallsTriggers() throws Exception {
        ORB orb = client("ORBservices", "com.valrovio.vbroker.ObjLocation");
        Agent agent = AgentHelper.narrow(orb.resolve_initial_references("LocationService"));
        Recorder recorder = new Recorder();
        orb.BOA_init().obj_is_ready(recorder);
        agent.reg_trigger(new TriggerDesc(REP_ID, "", ""), recorder);

        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "obj2");
        assertEquals("ready", server.readLine());
        assertEquals("ready " + REP_ID + " obj2", recorder.calls.poll(20, TimeUnit.SECONDS));

        assertTrue(Arrays.asList(agent.all_repository_ids()).contains(REP_ID));
        org.omg.CORBA.Object[] instances = agent.all_instances(REP_ID);
        assertEquals(1, instances.length);
        TriggerHandlerHelper.narrow(instances[0]).impl_is_ready(desc(instances[0], "through the agent"));
        assertEquals("impl_is_ready through the agent", server.readLine());

        PrintStream control = new PrintStream(processes.get(1).getOutputStream(), true);
        control.println("deactivate");
        assertEquals("down " + REP_ID + " obj2", recorder.calls.poll(20, TimeUnit.SECONDS));
    }
}
