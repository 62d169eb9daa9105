/*
 * Starts irep as a child JVM with -console, a repository name and a store path, and drives it by
 * writing one-letter commands to its standard input. One test checks the console's replies and the
 * saved files, then starts a second process on the same store to see it loaded. Another closes the
 * input early to check that end of input quits. The third reads the printed IOR and queries the
 * served repository from an in-test ORB over IIOP.
 */
package com.valrovio.vbroker.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.Contained;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;

/**
 * irep from its start, as its own process: the console commands and the store, and a client ORB
 * calling the served repository over IIOP, found through the IOR irep prints as ORB_IR_IOR.
 */
class IrepTest {

    /**
     * One module holding a struct and an interface whose operation returns that struct, so lookups
     * can reach both the interface and a type it uses.
     */
    static final String IDL = "module M {\n  struct S { long a; };\n  interface I { S op(in string s); };\n};\n";

    /**
     * The working directory is the temp dir, so relative names such as t.idl and save.idl in
     * commands resolve there; merged stderr lets error text appear in the captured output.
     */
    static Process irep(Path dir, String name, Path store) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-DORBdisableLocator=true", "-cp", System.getProperty("java.class.path"),
            "com.valrovio.vbroker.tools.irep", "-console", name, store.toString());
        pb.directory(dir.toFile());
        pb.redirectErrorStream(true);
        return pb.start();
    }

    /**
     * Closing stdin after the commands lets the console reach end of input. Reading all output
     * before waitFor keeps a full pipe from blocking the child. The output is the message of each
     * assertion, so a failure shows the whole console session.
     */
    static String run(Path dir, String name, Path store, String commands) throws Exception {
        Process p = irep(dir, name, store);
        try (OutputStream in = p.getOutputStream()) {
            in.write(commands.getBytes(StandardCharsets.ISO_8859_1));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), out);
        assertEquals(0, p.exitValue(), out);
        return out;
    }

    @Test
    void consoleReadsLooksUpSavesAndLoadsItsStoreAgain(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("t.idl"), IDL);
        Path store = dir.resolve("store.idl");
        String out = run(dir, "ConsoleIR", store, "rt.idl\nlM::I\nlNope\nasave.idl\nq\n");
        // a new store cannot be loaded yet; the first transaction writes it
        assertTrue(out.startsWith("Could not open file: " + store + "\nIOR:"), out);
        assertTrue(out.contains("interface I {"), out);
        assertTrue(out.contains("Invalid name: \"Nope\""), out);
        assertTrue(out.contains("The Interface Repository was saved to: save.idl"), out);
        assertTrue(out.contains("Quitting..."), out);
        assertTrue(Files.readString(dir.resolve("save.idl")).startsWith("/*\n  File :"));
        assertTrue(Files.readString(store).contains("struct S"));

        // A fresh process on the same store finds S by repository id without any r command, so the
        // definitions came from loading the store.
        String again = run(dir, "ConsoleIR", store, "lIDL:M/S:1.0\nq\n");
        assertTrue(again.contains("struct S"), again);
    }

    @Test
    void endOfInputEndsTheConsoleAsQDoes(@TempDir Path dir) throws Exception {
        // The process is started without a helper, so the test controls when stdin closes and when
        // output is read.
        Process p = irep(dir, "EofIR", dir.resolve("store.idl"));
        try {
            p.getOutputStream().write("lNope\n".getBytes(StandardCharsets.ISO_8859_1));
            p.getOutputStream().close();
            // the output is read after the exit: a console looping at the end fills the pipe and never exits
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, p.exitValue());
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(out.endsWith("Invalid name: \"Nope\"\n-> Quitting...\n"), out);
        } finally {
            // Kills the child if an assertion failed before it exited; after a normal exit this
            // has nothing to stop.
            p.destroyForcibly();
        }
    }

    @Test
    void clientOrbReachesTheServedRepositoryOverIiop(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("t.idl"), IDL);
        Process p = irep(dir, "RemoteIR", dir.resolve("store.idl"));
        try {
            BufferedReader out = new BufferedReader(
                new InputStreamReader(p.getInputStream(), StandardCharsets.ISO_8859_1));
            // Lines before the IOR, such as the could-not-open message for a new store, are
            // skipped; a null means the process ended without printing one.
            String ior = out.readLine();
            while (ior != null && !ior.startsWith("IOR:")) ior = out.readLine();
            assertNotNull(ior);
            OutputStream in = p.getOutputStream();
            // flush is needed because stdin stays open for the later q.
            in.write("rt.idl\nx\n".getBytes(StandardCharsets.ISO_8859_1));
            in.flush();
            // the usage text that answers the unknown command x shows the read is done
            for (String line = out.readLine(); line != null && !line.contains("[q]uit"); line = out.readLine()) { }

            Properties props = new Properties();
            props.put("ORBdisableLocator", "true");
            props.put("ORB_IR_IOR", ior);
            ORB orb = ORB.init(new String[0], props);
            Repository rep = RepositoryHelper.narrow(orb.resolve_initial_references("InterfaceRepository"));
            Contained i = rep.lookup_id("IDL:M/I:1.0");
            assertNotNull(i);
            assertEquals("::M::I", i.absolute_name());
            assertEquals(DefinitionKind.dk_Struct, rep.lookup("M::S").def_kind());
            // the direct contents are described: M at the top, op in I
            org.omg.CORBA.ContainerPackage.Description[] all = rep.describe_contents(DefinitionKind.dk_all, false, -1);
            // describe_contents with limit -1 and exclude_inherited false lists every kind of
            // definition directly in the container.
            assertEquals(1, all.length);
            assertEquals(DefinitionKind.dk_Module, all[0].kind);
            all = org.omg.CORBA.InterfaceDefHelper.narrow(i).describe_contents(DefinitionKind.dk_all, false, -1);
            assertEquals(1, all.length);
            assertEquals(DefinitionKind.dk_Operation, all[0].kind);
            assertEquals("op", OperationDescriptionHelper.extract(all[0].value).name);

            // q ends the console so waitFor can return; destroyForcibly in finally covers a
            // failure before this.
            in.write("q\n".getBytes(StandardCharsets.ISO_8859_1));
            in.flush();
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
    }
}
