/*
 * Starts Factory in a child JVM named TestFactory and reads the IOR it prints first. A client ORB
 * calls create_transient_repository on it through the dynamic portable request API, with no
 * generated stub, and reads the returned RepositoryManager with its helper. The test then reads
 * IDL text into that repository, looks definitions up and checks the error raised by malformed
 * IDL, all over IIOP.
 */
package com.valrovio.vbroker.tools.ir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Factory from its start, as its own process: a client asks it for a transient repository over
 * IIOP and fills and reads that repository through its RepositoryManager.
 */
class FactoryTest {

    @Test
    void servesATransientRepositoryOverIiop() throws Exception {
        Process p = new ProcessBuilder(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-DORBdisableLocator=true", "-cp", System.getProperty("java.class.path"),
            "com.valrovio.vbroker.tools.ir.Factory", "TestFactory").redirectErrorStream(true).start();
        try {
            String ior = new BufferedReader(
                new InputStreamReader(p.getInputStream(), StandardCharsets.ISO_8859_1)).readLine();
            assertTrue(ior != null && ior.startsWith("IOR:"), ior);

            Properties props = new Properties();
            props.put("ORBdisableLocator", "true");
            ORB orb = ORB.init(new String[0], props);
            // _request names the operation with a response expected; the empty request goes to
            // _invoke, and the reply stream carries the manager reference.
            ObjectImpl factory = (ObjectImpl) orb.string_to_object(ior);
            RepositoryManager m = RepositoryManagerHelper.read(
                factory._invoke(factory._request("create_transient_repository", true), null));
            assertNotNull(m);

            // The IDL and the malformed BAD text are shared with RepositoryManagerTest.
            m.read_text("t.idl", RepositoryManagerTest.IDL, false);
            assertTrue(m.write_one("IDL:M/E:1.0", Language.Idl).contains("exception E {"));
            assertThrows(DefinitionNotFound.class, () -> m.write_one("M::Nope", Language.Idl));
            ReadException ex = assertThrows(ReadException.class,
                () -> m.read_text("bad.idl", RepositoryManagerTest.BAD, false));
            assertEquals(3, ex.line_number, com.valrovio.vbroker.ir.RepositoryImpl.format(ex));
        } finally {
            // Kills the Factory process whether or not the assertions passed.
            p.destroyForcibly();
        }
    }
}
