package com.valrovio.vbroker.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.services.ORBManager.Server;
import com.valrovio.vbroker.services.ORBManager.ServerHelper;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * The debug service without a debugger: each ORB says so at start-up, and calls between two such
 * ORBs (through the debug interceptors on both sides) go on as before.
 */
class DebugServiceTest {

    static ORB orb(String services) {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", "0");
        props.put("ORBservices", services);
        return ORB.init((String[]) null, props);
    }

    @Test
    void withoutADebuggerTheOrbStartsAndCallsPassThroughItsInterceptors() throws Exception {
        PrintStream saved = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        ORB server;
        ORB client;
        try {
            server = orb("com.valrovio.vbroker.debug,com.valrovio.vbroker.services.ORBManager");
            client = orb("com.valrovio.vbroker.debug");
        } finally {
            System.setErr(saved);
        }
        assertTrue(err.toString().startsWith("Could not locate debugger..."), err.toString());
        try {
            org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
            server.BOA_init().obj_is_ready(manager);
            Server s = ServerHelper.narrow(client.string_to_object(server.object_to_string(manager)));
            assertEquals("TPool", s.get_adapter("TPool").adapter_id());
        } finally {
            server.shutdown();
        }
    }
}
