package com.valrovio.vbroker.activationImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * OADserv and OADutil as processes, with the stand-in location agent on a free loopback port.
 */
class OadTest {

    private final List<Process> processes = new ArrayList<>();
    private int port;

    @TempDir
    Path dir;

    @AfterEach
    void stop() {
        processes.forEach(Process::destroy);
    }

    private Process start(String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-DORBagentPort=" + port, "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        processes.add(p);
        return p;
    }

    /** Runs OADutil to its end: its exit status, then its output. */
    private String oadutil(int status, String... args) throws Exception {
        Process p = start("com.valrovio.vbroker.activationImpl.OADutil", args);
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(status, p.exitValue(), out);
        return out;
    }

    private static String readUntil(BufferedReader in, String prefix) throws Exception {
        for (String line; (line = in.readLine()) != null;)
            if (line.startsWith(prefix))
                return line;
        throw new AssertionError("no line " + prefix);
    }

    @Test
    void registersListsAndUnregistersThroughTheAgent() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Process agent = start("com.valrovio.vbroker.ds.LocationAgent", String.valueOf(port));
        readUntil(new BufferedReader(new InputStreamReader(agent.getInputStream())), "LocationAgent ready");

        Process usage = start("com.valrovio.vbroker.activationImpl.OADserv", "-?");
        assertTrue(new String(usage.getInputStream().readAllBytes()).startsWith("Usage: oadj [-options]"));
        assertEquals(1, usage.waitFor());
        assertTrue(oadutil(1).startsWith("Usage:  oadutil {list | reg | unreg}"));

        Process oad = start("com.valrovio.vbroker.activationImpl.OADserv", "-path", "impl", "-IOR", "oad.ior");
        Files.createDirectory(dir.resolve("impl"));
        BufferedReader oadOut = new BufferedReader(new InputStreamReader(oad.getInputStream()));
        String running = readUntil(oadOut, "oad now running:");
        assertTrue(running.endsWith(Files.readString(dir.resolve("oad.ior"))), running);

        String reg = oadutil(0, "reg", "-i", "Test::Echo", "-o", "echo", "-java",
            "com.valrovio.vbroker.orb.PrintVersion", "-a", "one,two", "-p", "unshared");
        assertTrue(reg.startsWith("Completed registration of repository_id     =   IDL:Test/Echo:1.0"), reg);
        assertTrue(reg.contains("activation_policy =   UNSHARED_SERVER"), reg);
        assertTrue(Files.size(dir.resolve("impl").resolve("impl_rep")) > 4);

        // the class to run is checked on the OAD's class path
        assertTrue(oadutil(1, "reg", "-r", "IDL:Test/Echo:1.0", "-o", "bad", "-java", "no.such.Server")
            .contains("Class 'no.such.Server' invalid"));

        String list = oadutil(0, "list", "-full");
        assertTrue(list.startsWith("oadutil list:  located 1 record(s)"), list);
        assertTrue(list.contains("args              =   (length=3)[com.valrovio.vbroker.orb.PrintVersion; one; two; ]"), list);
        assertTrue(list.contains("Nothing active for this implementation"), list);

        assertTrue(oadutil(0, "unreg", "-i", "Test::Echo", "-o", "echo")
            .startsWith("Successfully unregistered RepositoryId: IDL:Test/Echo:1.0, Object: echo"));
        assertTrue(oadutil(0, "list").startsWith("oadutil list:  located 0 record(s)"));
        assertEquals(4, Files.size(dir.resolve("impl").resolve("impl_rep")));
    }
}
