package com.valrovio.vbroker.util.be.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JavaTraverser's main as a user runs it: the agent stand-in and irep run as processes, and the
 * traverser binds the repository through the agent and is called back over IIOP for each definition.
 */
class JavaTraverserTest {

    private final List<Process> processes = new ArrayList<>();

    @AfterEach
    void stop() {
        processes.forEach(Process::destroyForcibly);
    }

    /**
     * Each child uses the java binary and class path of the test JVM and runs in dir, so relative
     * file names such as t.idl resolve there.
     */
    private Process start(Path dir, int port, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-DORBagentPort=" + port, "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        // redirectErrorStream merges stderr into stdout, so a stack trace also reaches the readers
        // and, for the traverser, the text that must be empty.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        processes.add(p);
        return p;
    }

    private static BufferedReader lines(Process p) {
        // ISO-8859-1 maps each byte to one char, so any output decodes without error.
        return new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.ISO_8859_1));
    }

    @Test
    void writesTheJavaFilesForTheServedRepository(@TempDir Path dir) throws Exception {
        // Binding to port 0 asks the system for a free loopback UDP port; the socket is closed at
        // the end of the try block, so the agent can bind that port itself.
        int port;
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        // readLine blocks until the agent's first line, which it prints only after its socket is
        // bound and its Agent object is registered.
        assertTrue(lines(start(dir, port, "com.valrovio.vbroker.ds.LocationAgent", String.valueOf(port)))
            .readLine().startsWith("LocationAgent ready"));

        // no definition carries a comment, so every comment crosses IIOP as an empty string
        Files.writeString(dir.resolve("t.idl"),
            "module M { interface Hi { string hello(in string who); }; };\n");
        // irep gets the agent port like the others; its console input is written to its stdin
        // right after the start.
        Process irep = start(dir, port, "com.valrovio.vbroker.tools.irep", "-console", "TravIR", "store.idl");
        BufferedReader irepOut = lines(irep);
        OutputStream irepIn = irep.getOutputStream();
        irepIn.write("rt.idl\nx\n".getBytes(StandardCharsets.ISO_8859_1));
        irepIn.flush();
        // Discards irep's output up to the line holding the quit prompt, which the test takes as
        // irep being ready; the loop also ends if irep exits first.
        for (String line = irepOut.readLine(); line != null && !line.contains("[q]uit"); line = irepOut.readLine()) { }

        Path out = Files.createDirectory(dir.resolve("out"));
        // The traverser runs with out as its working directory, so the files it writes land under
        // out, one folder per module such as M.
        Process trav = start(out, port, "com.valrovio.vbroker.util.be.java.JavaTraverser");
        // readAllBytes returns once the traverser closes its output, normally on exit; the text
        // becomes the failure message of the wait check and must be empty on success.
        String printed = new String(trav.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(trav.waitFor(60, TimeUnit.SECONDS), printed);
        assertEquals("", printed);
        // the operation's visit reaches the stub only through contents() over IIOP
        assertTrue(Files.readString(out.resolve("M/_st_Hi.java")).contains("public java.lang.String hello("));
        // HiOperations must name t.idl, the file the definitions came from, as its IDL source
        // file.
        assertTrue(Files.readString(out.resolve("M/HiOperations.java")).contains("<b>IDL Source File</b> t.idl"));
    }
}
