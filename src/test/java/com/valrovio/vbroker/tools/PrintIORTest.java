/*
 * Runs PrintIOR in a child JVM and compares its exit status and output, with line separators
 * turned into \n. An in-test ORB exports a DSI servant to get a real IOR, then adds a hand-built
 * LIOP profile to it and re-encodes it as a hex IOR string. The tests feed that string directly
 * and through a file, and also run PrintIOR with no argument, with a bad string and with a bad
 * file.
 */
package com.valrovio.vbroker.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.TaggedComponent;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.LIOP.ProfileBody;
import com.valrovio.vbroker.orb.GiopOutputStream;
import com.valrovio.vbroker.orb.LiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;

/** PrintIOR runs in its own JVM, since it ends with System.exit on its error paths. */
class PrintIORTest {

    /**
     * A servant with the repository id IDL:Demo/Hello:1.0 and no behaviour; no request reaches it,
     * since it only has to yield an IOR.
     */
    static class Hello extends DynamicImplementation {
        public String[] _ids() {
            return new String[] { "IDL:Demo/Hello:1.0" };
        }

        public void invoke(ServerRequest request) {
        }
    }

    /**
     * Record equality compares both fields, so whole runs can be compared in one assertion.
     */
    record Run(int exit, String out) {
    }

    static Run printIOR(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), PrintIOR.class.getName()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor is called after the output is read to its end and returns the exit code.
        return new Run(p.waitFor(), out.replace(System.lineSeparator(), "\n"));
    }

    /** The server's IOR with a LIOP profile added after its own, as a string. */
    static String withLiopProfile(ORB orb, String ior) {
        // create(46) is cast to LiopProtocol here, and that object builds the tagged profile.
        IOR parsed = orb.string_to_ior(ior);
        LiopProtocol liop = (LiopProtocol) orb.create(46);
        // These values come back in the expected printout: version 1.1, host localhost, pid 4242,
        // unique_id 7 and an object key from the bytes 1, 2, 3.
        ProfileBody body = new ProfileBody(new Version((byte) 1, (byte) 1), "localhost", 4242, 7,
            new byte[] { 1, 2, 3 }, new TaggedComponent[0]);
        // The new array keeps the server's profiles in order and puts the LIOP profile last, so it
        // prints as the highest-numbered profile.
        TaggedProfile[] profiles = new TaggedProfile[parsed.profiles.length + 1];
        System.arraycopy(parsed.profiles, 0, profiles, 0, parsed.profiles.length);
        profiles[parsed.profiles.length] = liop.taggedProfile(body);
        GiopOutputStream out = orb.newGiopOutputStream();
        // A stringified IOR is a CDR encapsulation, which starts with a byte-order flag; false
        // marks big-endian.
        out.write_boolean(false);
        IORHelper.write(out, new IOR(parsed.type_id, profiles));
        StringBuilder s = new StringBuilder("IOR:");
        // Masking with 0xff keeps a negative byte to two hex digits, e.g. -1 becomes ff, not a
        // sign-extended value.
        for (byte b : out.toByteArray())
            s.append(String.format("%02x", b & 0xff));
        return s.toString();
    }

    @Test
    void printsTypeIdAndEachProfileFromAStringOrAFile(@TempDir Path dir) throws Exception {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        // Port 0 lets the system choose a free port, so the expected text stops at "port: " and
        // never checks a number.
        props.put("OAport", "0");
        ORB server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        String ior;
        try {
            Hello hello = new Hello();
            server.BOA_init().obj_is_ready(hello);
            ior = withLiopProfile(server, server.object_to_string(hello));
        } finally {
            // The ORB is shut down before PrintIOR runs; PrintIOR gets only the string, so the
            // test does not depend on the server still running.
            server.shutdown();
        }

        Run run = printIOR(ior);
        assertEquals(0, run.exit(), run.out());
        String out = run.out();
        assertTrue(out.startsWith("Interoperable Object Reference:\n  Type ID: IDL:Demo/Hello:1.0\n"
            + "  Contains 3 profiles.\n  Profile 0-IIOP Profile:\n    version: 1.0\n"
            + "    host: 127.0.0.1\n    port: "), out);
        assertTrue(out.contains("    Object Key: TransientId[repId=IDL:Demo/Hello:1.0,"), out);
        // Three profiles means the server's IOR already had two and the LIOP one is third, at
        // index 2; the expected key comes from the same toObjectId formatting of the three bytes.
        assertTrue(out.endsWith("  Profile 2-LIOP Profile:\n    version: 1.1\n    host: localhost\n"
            + "    pid: 4242\n    unique_id: 7\n    Object Key: "
            + server.toObjectId(new byte[] { 1, 2, 3 }) + "\n\n"), out);

        Path file = dir.resolve("hello.ior");
        // The file's first line holds the IOR, and the trailing line does not change the result,
        // so the run must equal the one from the string.
        Files.writeString(file, ior + "\nsecond line\n");
        assertEquals(run, printIOR(file.toString()));
    }

    @Test
    void withoutAnArgumentPrintsTheUsage() throws Exception {
        assertEquals(new Run(1, "Usage: printIOR <ior string>\n"), printIOR());
    }

    @Test
    void reportsAnArgumentThatIsNeitherAnIorNorAFileHoldingOne(@TempDir Path dir) throws Exception {
        // An argument that does not parse as an IOR is opened as a file name, hence the
        // FileNotFoundException naming the argument.
        Run run = printIOR("IOR:nonsense");
        assertEquals(1, run.exit());
        assertTrue(run.out().startsWith("Couldn't open IOR file: java.io.FileNotFoundException: "
            + "IOR:nonsense"), run.out());

        Path file = dir.resolve("bad.ior");
        Files.writeString(file, "not an IOR\n");
        // A file that opens but holds no IOR gives the BAD_PARAM text instead, still with exit
        // status 1.
        assertEquals(new Run(1, "Couldn't open IOR file: org.omg.CORBA.BAD_PARAM[completed=MAYBE, "
            + "reason=Not an IOR string: not an IOR]\n"), printIOR(file.toString()));
    }
}
