/*
 * Tests binding by name through an agent process, started fresh for each test on a free loopback
 * UDP port. NamedServer processes are launched with the agent port and a name. Their stdout lines
 * ("ready", "impl_is_ready <instance>", "deactivated") are read through the readers start returns,
 * and their stdin takes "deactivate". The order of processes matters: index 0 is the agent and
 * servers follow in start order, which is how tests pick one to kill or control. Tests cover the
 * NO_IMPLEMENT and COMM_FAILURE messages, dropping only a dead provider, the LocationService's
 * lists and triggers, and what the bind interceptor chain and a global client handler see.
 */
package com.valrovio.vbroker.ds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.ObjLocation.Agent;
import com.valrovio.vbroker.ObjLocation.AgentHelper;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.TriggerDesc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper;
import com.valrovio.vbroker.ObjLocation._TriggerHandlerImplBase;
import com.valrovio.vbroker.interceptor.ChainBindInterceptorHelper;
import com.valrovio.vbroker.interceptor.ClientEventHandler;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.ConnectionInfo;
import com.valrovio.vbroker.interceptor.DefaultBindInterceptor;
import com.valrovio.vbroker.interceptor.HandlerRegistryHelper;
import com.valrovio.vbroker.orb.IiopProtocol;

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
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

/**
 * Binding by name through the location agent: the stand-in agent and a server (NamedServer) run as
 * processes, the client ORB in the test.
 */
class BindByNameTest {

    /**
     * Repository id of TriggerHandler, which NamedServer serves; failure messages and trigger
     * calls name it.
     */
    private static final String REP_ID = "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0";
    /**
     * Tag the chain's bind is expected to see on the first profile of a reference bound by name;
     * it is compared as given.
     */
    private static final int TAG_LOCATOR = 1447645952;

    /**
     * Index 0 is always the agent started by startAgent; servers follow in the order the test
     * starts them.
     */
    private final List<Process> processes = new ArrayList<>();
    private int port;

    @BeforeEach
    void startAgent() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        BufferedReader out = start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(port));
        // Waits for the agent's first line before any test body runs.
        assertTrue(out.readLine().startsWith("LocationAgent ready"));
    }

    @AfterEach
    void stop() {
        processes.forEach(Process::destroy);
    }

    /**
     * No ORBagentPort is set here; each NamedServer gets the agent port as its first argument.
     * Stderr goes to the test's own stderr, and the returned reader yields the child's stdout.
     */
    private BufferedReader start(String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        processes.add(p);
        return new BufferedReader(new InputStreamReader(p.getInputStream()));
    }

    /**
     * Takes extra properties as key-value pairs: client("ORBservices", "x") sets one more
     * property. An odd count runs past the end of more and throws.
     */
    private ORB client(String... more) {
        Properties props = new Properties();
        props.put("ORBagentPort", String.valueOf(port));
        for (int i = 0; i < more.length; i += 2) {
            props.put(more[i], more[i + 1]);
        }
        return ORB.init(new String[0], props);
    }

    /**
     * Descriptor for impl_is_ready; NamedServer echoes the name argument after "impl_is_ready ".
     */
    private static Desc desc(org.omg.CORBA.Object ref, String name) {
        return new Desc(ref, new ProfileBody(new Version((byte) 1, (byte) 0), "localhost", (short) 1,
            new byte[0], null), REP_ID, name, false, "localhost");
    }

    @Test
    void bindsByNameCallsAndFailsAfterDeactivation() throws Exception {
        // NamedServer's arguments are the agent port and the name to make ready.
        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "obj1");
        assertEquals("ready", server.readLine());
        // processes.get(1) is this server. Autoflush sends each command to it at once.
        PrintStream control = new PrintStream(processes.get(1).getOutputStream(), true);

        ORB orb = client();
        TriggerHandler handler = TriggerHandlerHelper.bind(orb, "obj1");
        handler.impl_is_ready(desc(handler, "from client"));
        assertEquals("impl_is_ready from client", server.readLine());

        control.println("deactivate");
        assertEquals("deactivated", server.readLine());
        // After deactivation the agent no longer finds obj1, and the message names both the
        // repository id and the name.
        NO_IMPLEMENT e = assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "obj1"));
        assertTrue(e.getMessage().contains("The OSAgent could not locate the following object:"), e.getMessage());
        assertTrue(e.getMessage().contains("repository id : " + REP_ID), e.getMessage());
        assertTrue(e.getMessage().contains("object name : obj1"), e.getMessage());
    }

    @Test
    void bindFailsWhenTheAgentIsStopped() throws Exception {
        // Waits for the agent to exit, so the bind gets no answer from it.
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
        // Index 1 is the "dead" server; the agent still lists it.
        processes.get(1).destroyForcibly().waitFor();

        ORB orb = client();
        // the agent still names the dead server; the failed bind marks it suspect
        assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "dead"));
        // the live server is marked suspect too, and answers the agent's ARE_YOU_ALIVE
        DSUser user = (DSUser) ((com.valrovio.vbroker.orb.ORB) orb).locator();
        // Asks the agent, through the locator, for the provider registered under the repository id
        // joined with "_live"; its agentAddr is where the next message goes.
        DSProvider provider = (DSProvider) user.invoke(new DSRequest(3, new DSName(REP_ID + "_live"))).reply();
        OStream out = new OStream();
        // The message wrapping that provider is sent by plain UDP to the agent address taken from
        // the provider.
        out.write_Resource(new DSAMessage(7, provider));
        try (DatagramSocket s = new DatagramSocket()) {
            out.flush(s, provider.agentAddr().inetAddress(), provider.agentAddr().portNumber());
        }
        // Gives the agent time to act on the message before the next binds.
        Thread.sleep(5000);

        // "dead" still fails while "live" still binds and receives the call, so only the dead
        // provider was dropped.
        NO_IMPLEMENT e = assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "dead"));
        assertTrue(e.getMessage().contains("object name : dead"), e.getMessage());
        TriggerHandler handler = TriggerHandlerHelper.bind(orb, "live");
        handler.impl_is_ready(desc(handler, "still there"));
        assertEquals("impl_is_ready still there", live.readLine());
    }

    /** Keeps what the agent's trigger calls bring. */
    static class Recorder extends _TriggerHandlerImplBase {
        /**
         * Capacity 10. add throws IllegalStateException when the queue is full, which would
         * surface inside the trigger call.
         */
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
        // Loading the ObjLocation service is what lets LocationService resolve below.
        ORB orb = client("ORBservices", "com.valrovio.vbroker.ObjLocation");
        Agent agent = AgentHelper.narrow(orb.resolve_initial_references("LocationService"));
        Recorder recorder = new Recorder();
        // The recorder is made ready before it is registered as a trigger, so the agent's calls
        // can reach it.
        orb.BOA_init().obj_is_ready(recorder);
        // The trigger is expected to report obj2 with only the repository id filled in; the other
        // two fields are empty strings.
        agent.reg_trigger(new TriggerDesc(REP_ID, "", ""), recorder);

        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "obj2");
        assertEquals("ready", server.readLine());
        // poll gives null after 20 seconds, which fails the equality instead of hanging.
        assertEquals("ready " + REP_ID + " obj2", recorder.calls.poll(20, TimeUnit.SECONDS));

        assertTrue(Arrays.asList(agent.all_repository_ids()).contains(REP_ID));
        org.omg.CORBA.Object[] instances = agent.all_instances(REP_ID);
        // Only obj2 runs in this test, so exactly one instance is expected.
        assertEquals(1, instances.length);
        TriggerHandlerHelper.narrow(instances[0]).impl_is_ready(desc(instances[0], "through the agent"));
        assertEquals("impl_is_ready through the agent", server.readLine());

        // processes.get(1) is the obj2 server.
        PrintStream control = new PrintStream(processes.get(1).getOutputStream(), true);
        control.println("deactivate");
        assertEquals("down " + REP_ID + " obj2", recorder.calls.poll(20, TimeUnit.SECONDS));
    }

    @Test
    @Timeout(60)
    void bindByNameIsToldToTheBindChainAndTheClientHandler() throws Exception {
        BufferedReader server = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "obj3");
        assertEquals("ready", server.readLine());

        // Cast to reach getDelegate and protocolManager, used below to read the server port.
        com.valrovio.vbroker.orb.ORB orb = (com.valrovio.vbroker.orb.ORB) client();
        List<String> seen = new ArrayList<>();
        // The client handler and the chain interceptor both append to seen, so the order of
        // entries shows the order of the calls.
        HandlerRegistryHelper.narrow(orb.resolve_initial_references("HandlerRegistry"))
            .reg_glob_client_handler(new ClientEventHandler() {
                public void bind_succeeded(org.omg.CORBA.Object target, ConnectionInfo info) {
                    seen.add("handler bound " + info.port);
                }

                public void bind_failed(org.omg.CORBA.Object target) {
                    seen.add("handler bind failed");
                }

                public void server_aborted(org.omg.CORBA.Object target) {
                    seen.add("handler server aborted");
                }

                public void rebind_succeeded(org.omg.CORBA.Object target, ConnectionInfo info) {
                    seen.add("handler rebound " + info.port);
                }

                public void rebind_failed(org.omg.CORBA.Object target) {
                    seen.add("handler rebind failed");
                }
            });
        ChainBindInterceptorHelper.narrow(orb.resolve_initial_references("ChainBindInterceptor"))
            .add(new DefaultBindInterceptor() {
                public boolean bind(IORHolder ior, org.omg.CORBA.Object obj, Closure c) {
                    seen.add("chain bind " + ior.value.profiles[0].tag);
                    return false;
                }

                public void bind_succeeded(IOR ior, org.omg.CORBA.Object obj, Closure c) {
                    seen.add("chain bound " + ior.profiles[0].tag);
                }
            });

        TriggerHandler handler = TriggerHandlerHelper.bind(orb, "obj3");
        handler.impl_is_ready(desc(handler, "bound"));
        assertEquals("impl_is_ready bound", server.readLine());
        // Reads the port from the IIOP profile the bound reference now holds, to compare with the
        // port the handler was told.
        IOR ior = orb.getDelegate(handler).ior(handler);
        IiopProtocol iiop = (IiopProtocol) orb.protocolManager().getProtocol(ior.profiles[0]);
        int serverPort = iiop.port(iiop.profileBody(ior.profiles[0]));
        // the chain's bind sees the locator profile, its outcome the IIOP one (tag 0) the agent gave
        assertEquals(List.of("chain bind " + TAG_LOCATOR, "chain bound 0", "handler bound " + serverPort), seen);

        // a name the agent does not know fails inside the chain's bind: the handler is not told
        seen.clear();
        // "nobody" is not known to the agent, so only the chain's bind is recorded.
        assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "nobody"));
        assertEquals(List.of("chain bind " + TAG_LOCATOR), seen);

        // a name whose server is gone is located but not reached: the handler is told of each try
        BufferedReader dead = start("com.valrovio.vbroker.ds.NamedServer", String.valueOf(port), "dead");
        assertEquals("ready", dead.readLine());
        // Index 2 is "dead", since 0 is the agent and 1 is obj3.
        processes.get(2).destroyForcibly().waitFor();
        seen.clear();
        assertThrows(NO_IMPLEMENT.class, () -> TriggerHandlerHelper.bind(orb, "dead"));
        // The chain's bind comes first and every later entry is a handler failure; their count
        // depends on how many tries are made.
        assertEquals("chain bind " + TAG_LOCATOR, seen.get(0));
        assertEquals("handler bind failed", seen.get(1));
        assertTrue(seen.subList(1, seen.size()).stream().allMatch(s -> s.equals("handler bind failed")), seen.toString());
    }
}
