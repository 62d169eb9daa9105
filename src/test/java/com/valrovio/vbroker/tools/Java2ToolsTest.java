/*
 * Compiles the Java sources under src/test/resources/java2 into a per-test cls directory, then
 * runs java2idl, java2iiop and idl2java as separate JVMs with the build's classes and cls on the
 * class path. Each run returns its exit status on the first line, followed by its merged output,
 * so one assertEquals checks both. Generated stubs and skeletons are compiled with sample servers
 * and clients. A server is started, its IOR is read from its first output line, and a client run
 * against it must produce the expected calls on both sides.
 */
package com.valrovio.vbroker.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * java2idl and java2iiop on the classes compiled from src/test/resources/java2 (Demo.Hello, an
 * interface; Demo.Oops, a UserException; Demo.Pair, a final class with public fields; Demo.Echo,
 * which passes Demo.Details, a class that is not final; Bad.Io).
 */
class Java2ToolsTest {

    /**
     * The tools' own compiled classes, from the build's output directory.
     */
    static final String CLASSES = new File("target/classes").getAbsolutePath();
    static final Path RESOURCES = Path.of("src/test/resources/java2").toAbsolutePath();

    /**
     * java2idl writes the exception and struct before the interface that uses them, and names
     * parameters arg0, arg1 in order.
     */
    static final String DEMO_IDL = "module Demo {\n"
        + "  exception Oops {\n    string why;\n    long code;\n  };\n"
        + "  struct Pair {\n    long a;\n    string b;\n    double c;\n  };\n"
        + "  interface Hello {\n"
        + "    long add(\n      in long arg0,\n      in long arg1\n    )\n    raises(\n      ::Demo::Oops\n    );\n"
        + "    string sayHello(\n      in string arg0\n    );\n"
        + "  };\n};\n";

    /**
     * A new directory for each test, so generated files and classes never carry over between
     * tests.
     */
    @TempDir
    Path dir;

    // Compiles the given files onto "cls" (which is on the class path of every run).
    private void compile(List<String> files) throws Exception {
        // cls is on the class path as well as the output, so a later compile can use classes from
        // an earlier one, such as the Demo types when compiling generated code.
        List<String> args = new ArrayList<>(List.of("-nowarn", "-cp", CLASSES + File.pathSeparator + cls(), "-d", cls()));
        args.addAll(files);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The supplier builds the compiler's messages only when the assertion fails.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, err, err, args.toArray(new String[0])), err::toString);
    }

    private String cls() {
        return dir.resolve("cls").toString();
    }

    @BeforeEach
    void compileTheJavaSources() throws Exception {
        // Runs before each test, since the temp dir and its cls directory are new each time.
        Files.createDirectory(dir.resolve("cls"));
        compile(List.of("Demo/Hello.java", "Demo/Oops.java", "Demo/Pair.java", "Demo/Details.java", "Demo/Echo.java",
                "Bad/Io.java").stream()
            .map(f -> RESOURCES.resolve(f).toString()).collect(Collectors.toList()));
    }

    private Process start(String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-DORBdisableLocator=true",
            "-cp", CLASSES + File.pathSeparator + cls(), main));
        cmd.addAll(Arrays.asList(args));
        // The working directory is the temp dir, so tool outputs like demo.idl, gen and idl are
        // created there.
        return new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    }

    // Runs a process to its end; returns its exit status followed by what it printed.
    private String run(String main, String... args) throws Exception {
        Process p = start(main, args);
        // Output is read to its end before waiting, so a child printing a lot cannot block on a
        // full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue() + "\n" + out;
    }

    private String java2idl(String... args) throws Exception {
        return run("com.valrovio.vbroker.tools.java2idl", args);
    }

    private String java2iiop(String... args) throws Exception {
        return run("com.valrovio.vbroker.tools.java2iiop", args);
    }

    @Test
    void java2idlWritesTheModuleToStandardOutputOrTheOFile() throws Exception {
        assertEquals("0\n" + DEMO_IDL, java2idl("Demo.Hello", "Demo.Oops", "Demo.Pair"));

        assertEquals("0\n", java2idl("-o", "demo.idl", "Demo.Hello", "Demo.Oops", "Demo.Pair"));
        assertEquals(DEMO_IDL, Files.readString(dir.resolve("demo.idl")));

        // Oops is still written though only Hello and Pair are named, because Hello.add raises it;
        // -wide turns every string into wstring.
        assertEquals("0\n" + DEMO_IDL.replace("string", "wstring"), java2idl("-wide", "Demo.Hello", "Demo.Pair"));
    }

    @Test
    void java2idlReportsWhatItCannotConvert() throws Exception {
        // A class that cannot be loaded is reported, yet the run exits 0 and still converts the
        // others.
        String missing = java2idl("Demo.Nope", "Demo.Pair");
        assertTrue(missing.startsWith("0\n") && missing.contains("Could not access the class: Demo.Nope\n"
            + "You might want to check your class path, etc.\n"), missing);
        assertTrue(missing.contains("module Demo {\n  struct Pair {\n"), missing);

        // Bad.Io uses java.io.IOException where an exception type is expected, and that stops the
        // run with status 1.
        assertEquals("1\nError: Expected an exception type: class java.io.IOException\n", java2idl("Bad.Io"));
        assertTrue(java2idl().startsWith("1\nUsage: java2idl [-options] files...\n"));
        assertEquals("1\n-o flag requires another argument\n", java2idl("-o"));
    }

    // The .java files under root, as paths relative to it with '/'.
    private List<String> files(String root) throws Exception {
        // Files.walk also yields the root and directories; only .java names are kept, and sorting
        // makes the list comparable to a fixed expected one.
        Path r = dir.resolve(root);
        try (Stream<Path> s = Files.walk(r)) {
            return s.filter(f -> f.toString().endsWith(".java"))
                .map(f -> r.relativize(f).toString().replace(File.separatorChar, '/'))
                .sorted().collect(Collectors.toList());
        }
    }

    @Test
    void java2iiopWritesStubAndSkeletonThatCallOverIiop() throws Exception {
        assertEquals("0\n", java2iiop("-root_dir", "gen", "Demo.Hello"));
        List<String> gen = files("gen");
        // Demo.Hello and Demo.Oops exist already, so no Hello.java or Oops.java is written
        assertEquals(List.of("Demo/HelloHelper.java", "Demo/HelloHolder.java", "Demo/HelloOperations.java",
            "Demo/OopsHelper.java", "Demo/OopsHolder.java", "Demo/_HelloImplBase.java",
            "Demo/_example_Hello.java", "Demo/_st_Hello.java", "Demo/_tie_Hello.java"), gen);

        // The generated sources are compiled together with the server and client programs that use
        // them.
        List<String> sources = new ArrayList<>();
        for (String f : gen)
            sources.add(dir.resolve("gen").resolve(f).toString());
        sources.add(RESOURCES.resolve("HelloServer.java").toString());
        sources.add(RESOURCES.resolve("HelloClient.java").toString());
        compile(sources);

        // HelloServer's first output line is its object's IOR; its later lines log each call it
        // receives.
        Process server = start("HelloServer");
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String ior = in.readLine();
            assertTrue(ior != null && ior.startsWith("IOR:"), String.valueOf(ior));
            // The client prints the stub class it got, the results of sayHello and add, and the
            // Oops raised for a negative argument.
            assertEquals("0\nDemo._st_Hello\nHello, world\n5\nOops negative -4\n", run("HelloClient", ior));
            assertEquals("sayHello world", in.readLine());
            assertEquals("add 2 3", in.readLine());
            assertEquals("add -4 1", in.readLine());
        } finally {
            server.destroy();
        }
    }

    @Test
    void extensibleStructsPassOverIiopThroughJava2iiopAndIdl2javaCode() throws Exception {
        // Details is not final, so it becomes an extensible struct in the IDL that idl2java reads
        // next.
        assertEquals("0\n", java2idl("-o", "echo.idl", "Demo.Echo"));
        assertTrue(Files.readString(dir.resolve("echo.idl")).contains("extensible struct Details {"));
        assertEquals("0\n", java2iiop("-root_dir", "gen", "Demo.Echo"));
        // the ORB streams an estruct by Java serialization, so idl2java's class must be Serializable
        assertEquals("0\nTraversing echo.idl\n", run("com.valrovio.vbroker.tools.idl2java",
            "-portable", "-all_serializable", "-root_dir", "idl", "echo.idl"));
        // The same Echoes program is compiled against each set of generated code in turn. The idl
        // round's classes replace same-named ones from the gen round in cls.
        for (String root : new String[] { "gen", "idl" }) {
            List<String> sources = new ArrayList<>(List.of(RESOURCES.resolve("Echoes.java").toString()));
            for (String f : files(root))
                sources.add(dir.resolve(root).resolve(f).toString());
            compile(sources);
            Process server = start("Echoes");
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
                // root is the failure message, naming the round that failed.
                assertEquals("0\nDemo.Details hi 42\n", run("Echoes", in.readLine()), root);
                // The server's log line is read after the client has exited.
                assertEquals("echo hi 41", in.readLine());
            } finally {
                server.destroy();
            }
        }
    }

    @Test
    void java2iiopReportsUsageAndConversionErrors() throws Exception {
        // Each error path exits with status 1 and the message shown.
        assertTrue(java2iiop().startsWith("1\nUsage: java2iiop [-options] files...\n"));
        assertEquals("1\n-root_dir flag requires another argument\n", java2iiop("-root_dir"));
        assertEquals("1\nError: Expected an exception type: class java.io.IOException\n",
            java2iiop("-root_dir", "gen", "Bad.Io"));
    }
}
