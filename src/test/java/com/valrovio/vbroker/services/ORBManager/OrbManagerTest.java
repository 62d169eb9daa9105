/*
 * Tests the ORBManager service, loaded through ORBservices, by way of a narrowed Server stub held
 * by a client ORB. serverOrb, export and clientOrb form the shared setup: the server resolves the
 * manager, readies it on a BOA and passes its IOR string to the client. One test reads and sets
 * attributes of the ORB and of the TPool adapter, and checks that each refusal arrives as an
 * AttributeSet exception or as NO_PERMISSION. The parameterized test checks that a remote
 * shutdown, allowed by ORBsecureShutdown=false, makes impl_is_ready return for both the TPool and
 * TSession adapters.
 */
package com.valrovio.vbroker.services.ORBManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;

/**
 * The ORBManager service of a server ORB, exported and managed from a client ORB over loopback
 * (listening port: system property test.OAport, 0 for any free port).
 */
class OrbManagerTest {

    /**
     * When secureShutdown is null, the property is left unset and the ORB's default applies; the
     * first test sees that default as "true".
     */
    static ORB serverOrb(String port, String secureShutdown) {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", port);
        props.put("ORBservices", "com.valrovio.vbroker.services.ORBManager");
        if (secureShutdown != null)
            props.put("ORBsecureShutdown", secureShutdown);
        return ORB.init((String[]) null, props);
    }

    static Server export(ORB server, ORB client) throws Exception {
        org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
        server.BOA_init().obj_is_ready(manager);
        // Narrowing gives a typed Server stub, and the first test checks that it is a _st_Server.
        return ServerHelper.narrow(client.string_to_object(server.object_to_string(manager)));
    }

    static ORB clientOrb() {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        return ORB.init((String[]) null, props);
    }

    @Test
    void attributesOfTheOrbAndItsAdapterAreReadAndSetRemotely() throws Exception {
        ORB server = serverOrb(System.getProperty("test.OAport", "0"), null);
        ORB client = clientOrb();
        try {
            Server s = export(server, client);
            assertTrue(s instanceof _st_Server);

            Attribute[] all = s.get_all_attributes();
            // There is one Attribute for each property the server's property manager knows.
            assertEquals(((com.valrovio.vbroker.orb.ORB) server).getPropertyManager().getNumProperties(), all.length);
            Attribute secure = null;
            for (Attribute a : all)
                if (a.id.equals("ORBservices"))
                    assertEquals("com.valrovio.vbroker.services.ORBManager", a.value.extract_string());
                else if (a.id.equals("ORBsecureShutdown"))
                    secure = a;
            // ORBsecureShutdown was never set, yet it reads "true" and is marked read-only.
            assertEquals("true", secure.value.extract_string());
            assertTrue(secure.is_readonly);

            Adapter tpool = s.get_adapter("TPool");
            assertEquals("TPool", tpool.adapter_id());
            // The adapter created by BOA_init in export is TPool, and it is the only adapter.
            assertEquals(1, s.get_all_adapters().length);
            Any seven = client.create_any();
            seven.insert_string("7");
            // Attribute values travel as strings inside Anys, so the value 7 is sent as the string
            // "7".
            tpool.set_attribute("OAthreadMax", seven);
            assertEquals("7", tpool.get_attribute("OAthreadMax").extract_string());
            // the worker threads that serve these calls are counted
            assertTrue(Integer.parseInt(tpool.get_attribute("OAallocatedThreads").extract_string()) > 0);
            assertEquals(5 + 3, tpool.get_all_attributes().length);

            // the property manager's refusals come back as the AttributeSet exceptions
            assertThrows(InvalidAttributeId.class, () -> tpool.set_attribute("OAnoSuchProperty", seven));
            assertThrows(InvalidAttributeId.class, () -> tpool.get_attribute("OAnoSuchProperty"));
            assertThrows(InvalidAttributeId.class, () -> s.get_attribute("NoSuchAttr"));
            assertThrows(AttributeReadOnly.class, () -> tpool.set_attribute("OAallocatedThreads", seven));
            assertThrows(AttributeReadOnly.class, () -> s.set_attribute("ORBsecureShutdown", seven));
            Any number = client.create_any();
            number.insert_long(7);
            // ORBwarn takes a string Any like every other attribute here, so a long is refused as
            // the wrong type.
            assertThrows(InvalidAttributeType.class, () -> s.set_attribute("ORBwarn", number));

            // shutdown is refused unless ORBsecureShutdown=false
            assertThrows(NO_PERMISSION.class, s::shutdown);
        } finally {
            // The server is shut down in the finally block, so a failed assertion does not leave
            // it listening.
            server.shutdown();
        }
    }

    // with a thread pool, and with a thread per connection
    @ParameterizedTest
    @ValueSource(strings = {"TPool", "TSession"})
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void shutdownEndsImplIsReadyWhenNotSecured(String adapter) throws Exception {
        // Port 0 gives each parameter its own free port, so the two runs cannot collide.
        ORB server = serverOrb("0", "false");
        // asked by a client, the shutdown runs in a request of the adapter it shuts down
        BOA boa = server.BOA_init(adapter, null);
        org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
        boa.obj_is_ready(manager);
        Server s = ServerHelper.narrow(clientOrb().string_to_object(server.object_to_string(manager)));
        // impl_is_ready blocks, so it runs on its own thread, and the test waits up to ten seconds
        // for it to return after the shutdown.
        Thread ready = new Thread(boa::impl_is_ready);
        ready.start();
        s.shutdown();
        ready.join(10000);
        assertTrue(!ready.isAlive(), "impl_is_ready still running after shutdown");
    }
}
