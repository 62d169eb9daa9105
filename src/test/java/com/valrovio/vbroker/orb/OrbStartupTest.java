/*
 * Checks two parts of ORB start-up. The first is PrintVersion's three-line report, captured by
 * swapping System.out for a buffer. The second is how ORB.init weighs -ORB command-line arguments
 * against the given properties, and which initial services result.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORBPackage.InvalidName;

class OrbStartupTest {

    @Test
    void printVersionPrintsBannerJavaAndPlatform() {
        // System.out is restored in the finally block, so a failing main cannot leave later tests
        // writing into the buffer.
        PrintStream saved = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            PrintVersion.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        // Splitting on \R accepts any line break, so the count does not depend on the platform's
        // line separator.
        String[] lines = buf.toString().split("\\R");
        assertEquals(3, lines.length);
        // The banner must end with a version made of digits and dots in square brackets.
        assertTrue(lines[0].matches(".* for Java \\[[0-9.]+\\]"), lines[0]);
        assertTrue(lines[1].startsWith("Java: Version " + System.getProperty("java.version")), lines[1]);
        assertTrue(lines[2].startsWith("OS:   " + System.getProperty("os.name")), lines[2]);
    }

    @Test
    void argumentsPropertiesAndServicesShapeTheOrb() throws Exception {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("ORBwarn", "1");
        props.put("ORBservices", "com.valrovio.vbroker.ObjLocation");
        // ORBwarn is given as 1 in props and as 2 in the arguments, so the value the ORB ends up
        // with shows which source takes precedence.
        ORB orb = (ORB) org.omg.CORBA.ORB.init(new String[] { "app", "-ORBwarn", "2" }, props);

        // -ORB arguments come before the given properties
        assertEquals(2, orb.warn);
        assertEquals("true", orb.getString("ORBdisableLocator"));

        // the interceptor and URL naming services are always there, the others come by ORBservices
        List<String> services = Arrays.asList(orb.list_initial_services());
        assertTrue(services.containsAll(Arrays.asList(
            "ChainBindInterceptor", "HandlerRegistry", "URLNamingResolver", "LocationService")), "" + services);
        assertTrue(orb.resolve_initial_references("HandlerRegistry") != null);
        // A name that is not among the initial services raises InvalidName.
        assertThrows(InvalidName.class, () -> orb.resolve_initial_references("NoSuchService"));

        // without a locator, binding by name is refused from inside the bind interceptor chain
        assertThrows(NO_PERMISSION.class, () -> orb.resolve_initial_references("LocationService"));
    }
}
