/*
 * Runs the idl2java tool, and the code it generates, in child JVMs inside a fresh temporary
 * directory into which the IDL files are copied before each test. start and run launch java on the
 * built classes, and idl2java runs the tool and returns its exit status and output as one string.
 * files lists the generated sources, and compile builds them with the system Java compiler
 * together with chosen test sources. serveAndCall starts a generated server, reads the IOR from
 * its first line, runs a client on it and appends the server's next line. The tests check the
 * files produced under each option, that the output compiles and talks over IIOP, and the exit
 * status for bad input.
 */
package com.valrovio.vbroker.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * idl2java on src/test/resources/idl2java/shop.idl (which includes base.idl): the files it
 * writes, that they compile, and that a server and a client made from them talk over IIOP; and on
 * holders.idl, whose out and inout parameters of the basic types pass through their Holders.
 */
class Idl2javaTest {

    /**
     * The ORB's built classes are put on the class path of every child JVM and of the compiler;
     * the path is relative, so it resolves against the directory the tests run from.
     */
    static final String CLASSES = new File("target/classes").getAbsolutePath();
    static final Path RESOURCES = Path.of("src/test/resources/idl2java").toAbsolutePath();

    /**
     * JUnit gives each test a new empty directory, so the files generated by one test never reach
     * another.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void copyIdl() throws Exception {
        for (String f : new String[] { "base.idl", "shop.idl", "holders.idl" })
            Files.copy(RESOURCES.resolve(f), dir.resolve(f));
    }

    // A java process in dir running main with args on the built classes plus extra.
    private Process start(String extra, String main, String... args) throws Exception {
        // Uses the java binary of the running JDK and passes ORBdisableLocator as a system
        // property, so the child ORBs get the same setting that the in-process ORBs in these tests
        // use. extra is appended to the class path only when it is given.
        List<String> cmd = new ArrayList<>(List.of(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-DORBdisableLocator=true",
            "-cp", CLASSES + (extra == null ? "" : File.pathSeparator + extra), main));
        cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout means a single stream carries everything the child prints,
        // and the child cannot stall on an unread error pipe.
        return new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    }

    // Runs a process to its end; returns its exit status followed by what it printed.
    private String run(String extra, String main, String... args) throws Exception {
        Process p = start(extra, main, args);
        // All output is read before waiting for the child, which keeps it from stalling on a full
        // pipe; readAllBytes returns only when the child closes its output.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // For example, a successful run on one file returns "0\nTraversing shop.idl\n".
        return p.exitValue() + "\n" + out;
    }

    private String idl2java(String... args) throws Exception {
        return run(null, "com.valrovio.vbroker.tools.idl2java", args);
    }

    // The .java files under root, as paths relative to it with '/'.
    private List<String> files(String root) throws Exception {
        Path r = dir.resolve(root);
        try (Stream<Path> s = Files.walk(r)) {
            // Paths are made relative to root and use '/', so comparisons such as
            // "Shop/Store.java" work on any platform; the list is sorted.
            return s.filter(f -> f.toString().endsWith(".java"))
                .map(f -> r.relativize(f).toString().replace(File.separatorChar, '/'))
                .sorted().collect(Collectors.toList());
        }
    }

    // Compiles everything under root, and the given test sources (the store's server and client by
    // default), into root.
    private void compile(String root, String... sources) throws Exception {
        // The classes are written into the same root as the sources, so that root serves as the
        // class path for serveAndCall.
        List<String> args = new ArrayList<>(List.of("-nowarn", "-cp", CLASSES, "-d", dir.resolve(root).toString()));
        for (String f : files(root))
            args.add(dir.resolve(root).resolve(f).toString());
        for (String f : sources.length > 0 ? sources : new String[] { "StoreServer.java", "StoreClient.java" })
            args.add(RESOURCES.resolve(f).toString());
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The compiler's messages are built into the failure message only when the exit status is
        // not 0.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, err, err, args.toArray(new String[0])), err::toString);
    }

    // Starts server (with args) from root, runs client on the IOR it prints; returns what the client
    // printed (exit status first), then the server's next line.
    private String serveAndCall(String root, String server, String client, String... args) throws Exception {
        String cp = dir.resolve(root).toString();
        Process p = start(cp, server, args);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // The server must print its IOR as its very first line, since the client is started on
            // that line.
            String ior = in.readLine();
            assertTrue(ior != null && ior.startsWith("IOR:"), String.valueOf(ior));
            // The client's exit status and output come first and the server's next line follows,
            // so a single check can see both sides.
            return run(cp, client, ior) + in.readLine();
        } finally {
            // The server is destroyed in the finally block whether or not the client succeeded.
            p.destroy();
        }
    }

    // Starts the server ("skel" or "tie") from root, runs the client on its IOR, and checks both.
    private void serveAndCall(String root, String kind) throws Exception {
        String out = serveAndCall(root, "StoreServer", "StoreClient", kind);
        // A passing run looks like "0\n...client ok\nping hello": the client exited with 0, and
        // the server then printed the call it received.
        assertTrue(out.startsWith("0\n") && out.endsWith("client ok\nping hello"), root + " " + kind + ": " + out);
    }

    @Test
    void generatesCodeThatCompilesAndRunsOverIiop() throws Exception {
        // The tool reports each file it traverses, in the order the files were given.
        String out = idl2java("-root_dir", "gen", "base.idl", "shop.idl");
        assertEquals("0\nTraversing base.idl\nTraversing shop.idl\n", out);
        List<String> gen = files("gen");
        for (String f : new String[] { "Store", "StoreHelper", "StoreHolder", "_st_Store", "_StoreImplBase",
                "StoreOperations", "_tie_Store", "_example_Store", "Named", "NamedHelper", "_st_Named",
                "Item", "ItemHelper", "ItemHolder", "Value", "ValueHelper", "ValueHolder",
                "Color", "ColorHelper", "ColorHolder", "ItemsHelper", "ItemsHolder", "TripleHelper",
                "TripleHolder", "MAX", "GREETING", "Refused", "RefusedHelper", "RefusedHolder" })
            assertTrue(gen.contains("Shop/" + f + ".java"), f + " in " + gen);
        String store = Files.readString(dir.resolve("gen/Shop/Store.java"));
        assertTrue(store.contains("A store that keeps items."), store);
        assertTrue(store.contains("interface Store : ::Shop::Named"), store);
        assertTrue(store.contains("public interface Store extends Shop.Named {"), store);
        // The constant MAX is generated as an int field holding 10.
        assertTrue(Files.readString(dir.resolve("gen/Shop/MAX.java")).contains("final public static int value = (int)10;"));

        compile("gen");
        serveAndCall("gen", "skel");
        // The same generated code is run a second time with the tie-based server.
        serveAndCall("gen", "tie");

        assertEquals("0\nTraversing base.idl\nTraversing shop.idl\n",
            idl2java("-portable", "-root_dir", "port", "base.idl", "shop.idl"));
        assertTrue(files("port").contains("Shop/_portable_stub_Store.java"));
        assertFalse(files("port").contains("Shop/_st_Store.java"));
        compile("port");
        serveAndCall("port", "skel");
    }

    @Test
    void basicTypeOutAndInoutParametersPassThroughTheirHolders() throws Exception {
        assertEquals("0\nTraversing holders.idl\n", idl2java("-root_dir", "h", "holders.idl"));
        assertEquals("0\nTraversing holders.idl\n", idl2java("-portable", "-root_dir", "hp", "holders.idl"));
        for (String root : new String[] { "h", "hp" }) {
            compile(root, "Holders.java");
            // the server doubles the inout double (1.25); the any holds "any", the TypeCode is tk_string (18)
            assertEquals("0\n2.5 -3 true c -56 any 18 1099511627776 2.5 8364\nf 1.25", serveAndCall(root, "Holders", "Holders"), root);
        }
    }

    // The files generated from shop.idl alone with the given options, under "o".
    private List<String> generate(String... options) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(options));
        args.addAll(List.of("-root_dir", "o", "shop.idl"));
        String out = idl2java(args.toArray(new String[0]));
        assertEquals("0\nTraversing shop.idl\n", out);
        List<String> gen = files("o");
        try (Stream<Path> s = Files.walk(dir.resolve("o"))) {
            // Deleting in reverse order removes files before the directories that hold them, so
            // the next generate call starts without an "o" directory.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        return gen;
    }

    @Test
    void optionsChangeTheOutputAsTheirNamesSay() throws Exception {
        List<String> all = generate();
        assertTrue(all.containsAll(List.of("Shop/StoreOperations.java", "Shop/_tie_Store.java",
            "Shop/_example_Store.java", "Shop/_StoreImplBase.java", "Shop/_st_Store.java")), all.toString());
        // base.idl is only included, so its interface gets code only with -incl_files_code
        assertFalse(all.contains("Shop/Named.java"));
        assertTrue(generate("-incl_files_code").containsAll(List.of("Shop/Named.java", "Shop/_st_Named.java")));

        List<String> noTie = generate("-no_tie");
        assertFalse(noTie.contains("Shop/StoreOperations.java") || noTie.contains("Shop/_tie_Store.java"));
        assertTrue(noTie.contains("Shop/_example_Store.java"));
        List<String> noExamples = generate("-no_examples");
        assertFalse(noExamples.contains("Shop/_example_Store.java"));
        assertTrue(noExamples.contains("Shop/_tie_Store.java"));
        List<String> noSkel = generate("-no_skel");
        assertFalse(noSkel.contains("Shop/_StoreImplBase.java") || noSkel.contains("Shop/_tie_Store.java")
            || noSkel.contains("Shop/_example_Store.java"));
        assertTrue(noSkel.contains("Shop/_st_Store.java"));

        List<String> pkg = generate("-package", "com.acme");
        // A package prefix only moves the files under com/acme and keeps their number the same.
        assertEquals(all.size(), pkg.size());
        assertTrue(pkg.contains("com/acme/Shop/Store.java"), pkg.toString());

        // -map_keyword renames the operation ping to pong in the generated interface; the old name
        // must be gone.
        idl2java("-map_keyword", "ping", "pong", "-root_dir", "o", "shop.idl");
        String store = Files.readString(dir.resolve("o/Shop/Store.java"));
        assertTrue(store.contains("public void pong(") && !store.contains("public void ping("), store);
    }

    @Test
    void idlErrorsAndMissingFilesExitWithStatus1() throws Exception {
        // The struct uses the undefined type Foo, so the tool exits with status 1 and creates no
        // output directory.
        Files.writeString(dir.resolve("undef.idl"), "module M {\n  struct S {\n    Foo f;\n  };\n};\n");
        String undef = idl2java("-root_dir", "o", "undef.idl");
        assertTrue(undef.startsWith("1\n"), undef);
        assertFalse(Files.exists(dir.resolve("o")));

        Files.writeString(dir.resolve("syntax.idl"), "module M {\n  interface I {\n    void f(in long x;\n  };\n};\n");
        String syntax = idl2java("-root_dir", "o", "syntax.idl");
        assertTrue(syntax.startsWith("1\n") && syntax.contains("syntax.idl:3: "), syntax);

        // With options but no files, the tool prints its usage, including the pre-processor
        // options, and exits with 1.
        String usage = idl2java("-root_dir", "o");
        assertTrue(usage.startsWith("1\nUsage: idl2java [-options] files..."), usage);
        assertTrue(usage.contains("pre-processor options:") && usage.contains("-I<directory>"), usage);
    }
}
