/*
 * Runs the OAD server and its command-line utility as child JVMs against a location agent process
 * on a free loopback UDP port, and checks registration, listing, unregistration and activation on
 * a client's call. Every child is launched by start with the test JVM's own java binary and class
 * path, the agent port as ORBagentPort, and the per-test temporary directory as its working
 * directory. startAgent must run before any other launch, since it sets the port that start and
 * the client ORBs read. The activation tests go through bindThroughOad, which leaves the OAD's
 * merged output in oadOut for the test to scan further.
 */
package com.valrovio.vbroker.activationImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper;
import com.valrovio.vbroker.ds.NamedServer;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.ORB;

/**
 * OADserv and OADutil as processes, with the stand-in location agent on a free loopback port.
 */
class OadTest {

    /**
     * Every child started by start, the agent included, is kept here so stop can destroy them all
     * after each test, even when an assertion fails partway through.
     */
    private final List<Process> processes = new ArrayList<>();
    /**
     * Agent UDP port: zero until startAgent sets it, and passed to each later child as
     * ORBagentPort.
     */
    private int port;

    @TempDir
    Path dir;

    @AfterEach
    void stop() {
        processes.forEach(Process::destroy);
    }

    private Process start(String main, String... args) throws Exception {
        // Same launch as the overload below, with no extra JVM options.
        return start(List.of(), main, args);
    }

    /**
     * Builds "java -DORBagentPort=<port> <props> -cp <classpath> <main> <args>". The props go
     * before -cp, so they must be JVM options. For example, start(List.of("-Dx=1"), "M", "a") runs
     * java -DORBagentPort=<port> -Dx=1 -cp <cp> M a.
     */
    private Process start(List<String> props, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-DORBagentPort=" + port));
        cmd.addAll(props);
        cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        // Stderr is merged into stdout so a single reader sees everything the child prints. The
        // working directory is the temp dir, so relative paths such as impl and oad.ior resolve
        // inside it.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        processes.add(p);
        return p;
    }

    /** Runs OADutil to its end: its exit status, then its output. */
    private String oadutil(int status, String... args) throws Exception {
        Process p = start("com.valrovio.vbroker.activationImpl.OADutil", args);
        // readAllBytes blocks until the child closes its output, so the timed wait after it only
        // confirms the exit. Reading first also keeps a full pipe from stalling the child.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // OADutil's output is the failure message, so a wrong status shows what it printed.
        assertEquals(status, p.exitValue(), out);
        return out;
    }

    /**
     * Consumes lines up to and including the first one starting with prefix; earlier lines are
     * lost to later readers of the same BufferedReader. If the stream ends first, for example
     * because the process died, it fails with an AssertionError.
     */
    private static String readUntil(BufferedReader in, String prefix) throws Exception {
        for (String line; (line = in.readLine()) != null;)
            if (line.startsWith(prefix))
                return line;
        throw new AssertionError("no line " + prefix);
    }

    private void startAgent() throws Exception {
        // Binding port 0 on loopback makes the system choose a free UDP port. The socket is closed
        // before the agent is launched on that number.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Process agent = start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(port));
        // Blocks until the agent announces it is ready, so no later child contacts it earlier. The
        // reader is not kept, so the agent's later output is never read.
        readUntil(new BufferedReader(new InputStreamReader(agent.getInputStream())), "LocationAgent ready");
    }

    @Test
    void registersListsAndUnregistersThroughTheAgent() throws Exception {
        startAgent();

        // With -? the OAD prints its usage and exits with status 1.
        Process usage = start("com.valrovio.vbroker.activationImpl.OADserv", "-?");
        assertTrue(new String(usage.getInputStream().readAllBytes()).startsWith("Usage: oadj [-options]"));
        assertEquals(1, usage.waitFor());
        // OADutil with no arguments also prints usage and exits with 1.
        assertTrue(oadutil(1).startsWith("Usage:  oadutil {list | reg | unreg}"));

        // -path names the repository directory and -IOR the file the OAD writes its reference to;
        // both are relative to dir.
        Process oad = start("com.valrovio.vbroker.activationImpl.OADserv", "-path", "impl", "-IOR", "oad.ior");
        Files.createDirectory(dir.resolve("impl"));
        BufferedReader oadOut = new BufferedReader(new InputStreamReader(oad.getInputStream()));
        String running = readUntil(oadOut, "oad now running:");
        // The reference at the end of the running line must equal the file's contents. The file is
        // read only after that line has been seen.
        assertTrue(running.endsWith(Files.readString(dir.resolve("oad.ior"))), running);

        // The -i interface name appears as repository id IDL:Test/Echo:1.0. The -a list is split
        // on commas into the server's arguments.
        String reg = oadutil(0, "reg", "-i", "Test::Echo", "-o", "echo", "-java",
            "com.valrovio.vbroker.orb.PrintVersion", "-a", "one,two", "-p", "unshared");
        assertTrue(reg.startsWith("Completed registration of repository_id     =   IDL:Test/Echo:1.0"), reg);
        assertTrue(reg.contains("activation_policy =   UNSHARED_SERVER"), reg);
        // One stored record takes impl_rep past 4 bytes.
        assertTrue(Files.size(dir.resolve("impl").resolve("impl_rep")) > 4);

        // the class to run is checked on the OAD's class path
        assertTrue(oadutil(1, "reg", "-r", "IDL:Test/Echo:1.0", "-o", "bad", "-java", "no.such.Server")
            .contains("Class 'no.such.Server' invalid"));

        String list = oadutil(0, "list", "-full");
        assertTrue(list.startsWith("oadutil list:  located 1 record(s)"), list);
        // The stored args are the class name followed by the -a values, so one,two gives length 3.
        assertTrue(list.contains("args              =   (length=3)[com.valrovio.vbroker.orb.PrintVersion; one; two; ]"), list);
        assertTrue(list.contains("Nothing active for this implementation"), list);

        assertTrue(oadutil(0, "unreg", "-i", "Test::Echo", "-o", "echo")
            .startsWith("Successfully unregistered RepositoryId: IDL:Test/Echo:1.0, Object: echo"));
        assertTrue(oadutil(0, "list").startsWith("oadutil list:  located 0 record(s)"));
        // With the only record gone, impl_rep is back to exactly 4 bytes.
        assertEquals(4, Files.size(dir.resolve("impl").resolve("impl_rep")));
    }

    /**
     * Merged output of the OAD started by bindThroughOad. The activation tests read it after
     * readUntil has consumed everything up to the running line.
     */
    private BufferedReader oadOut;

    /** Starts the OAD (with the stand-in launcher, output in oadOut), registers NamedServer making
     * {@code ready} ready as {@code name}, and binds {@code name} from a client. */
    private TriggerHandler bindThroughOad(String name, String ready, String... oadArgs) throws Exception {
        startAgent();
        // "-path ." keeps the repository in dir. -verbose is what makes the OAD echo the spawned
        // server's output, which the activation tests scan for.
        List<String> args = new ArrayList<>(List.of("-verbose", "-path", ".", "-IOR", "oad.ior"));
        args.addAll(List.of(oadArgs));
        // OAD_VBJ is a launcher at stubs/vbj, resolved against the test JVM's working directory
        // rather than dir. OAD_PATH is the bin directory of the test's Java.
        Process oad = start(List.of("-DOAD_VBJ=" + Path.of("stubs", "vbj").toAbsolutePath(),
                "-DOAD_PATH=" + System.getProperty("java.home") + File.separator + "bin"),
            "com.valrovio.vbroker.activationImpl.OADserv", args.toArray(new String[0]));
        oadOut = new BufferedReader(new InputStreamReader(oad.getInputStream()));
        readUntil(oadOut, "oad now running:");

        // NamedServer makes a TriggerHandler ready under the name it is given, at the agent port given
        oadutil(0, "reg", "-r", "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0", "-o", name,
            "-java", NamedServer.class.getName(), "-a", port + "," + ready);

        // The client ORB in the test JVM uses the same agent port, so bind by name finds what the
        // OAD registered.
        Properties props = new Properties();
        props.put("ORBagentPort", String.valueOf(port));
        // The tests then expect the first call on the returned reference to start the server.
        return TriggerHandlerHelper.bind(ORB.init(new String[0], props), name);
    }

    /**
     * Fixed descriptor for impl_is_ready. The server prints its instance_name after "impl_is_ready
     * ", which is what the line ending "impl_is_ready by the client" relies on.
     */
    private static final Desc DESC = new Desc(null, new ProfileBody(new Version((byte) 1, (byte) 0), "localhost",
        (short) 1, new byte[0], null), "IDL:Test/Echo:1.0", "by the client", false, "localhost");

    @Test
    @Timeout(90)
    void startsTheRegisteredServerWhenAClientCallsIt() throws Exception {
        // The ready name equals the registered name, so the spawned server makes ready the very
        // object the client is waiting on.
        TriggerHandler handler = bindThroughOad("spawned", "spawned");
        // Read to build the OAactivateIOR setting expected in the launch line.
        String ior = Files.readString(dir.resolve("oad.ior"));
        handler.impl_is_ready(DESC);

        // Expected launch: the vbj launcher, then oad uid 1, the OAD's own IOR and the agent port
        // as -VBJprop settings, then the registered class and the -a values "port,spawned" split
        // on the comma.
        assertEquals("#1=" + Path.of("stubs", "vbj").toAbsolutePath() + " -VBJprop OAoad_uid=1 -VBJprop OAactivateIOR="
            + ior + " -VBJprop ORBagentPort=" + port + " " + NamedServer.class.getName() + " " + port + " spawned",
            readUntil(oadOut, "#1="));
        // the spawned server's output, echoed by a verbose OAD after "#1 output:", shows the client's call
        String line;
        // Skips echoed lines until the call's trace appears. If the output closes first, line is
        // null and the next assertion fails.
        while ((line = oadOut.readLine()) != null && !line.endsWith("impl_is_ready by the client"))
            ;
        assertTrue(line != null, "the spawned server did not receive the call");
    }

    @Test
    @Timeout(90)
    void aServerThatNeverMakesTheObjectReadyGivesTheClientNoResponse() throws Exception {
        // The server makes "wrongname" ready instead of omega, so the object the OAD started it
        // for never appears. -timeout 3 bounds how long the OAD waits for it.
        TriggerHandler handler = bindThroughOad("omega", "wrongname", "-timeout", "3");
        // The client only sees NO_RESPONSE.
        assertThrows(NO_RESPONSE.class, () -> handler.impl_is_ready(DESC));
        // the reason, which GIOP does not carry, is told by the OAD
        readUntil(oadOut, "OAD::(" + Path.of("stubs", "vbj").toAbsolutePath() + ") did not activate object");
    }
}
