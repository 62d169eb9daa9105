/*
 * Runs end to end over loopback. An HTTP file server serving a temporary folder, a server ORB
 * exporting a dynamic greeter object and a separate client ORB are started once and shared through
 * static fields by both tests. The first test registers the greeter's stringified reference at an
 * http URL, checks the written file, locates it from the client ORB and calls greet. The second
 * checks the error mapping: malformed or non-http URLs raise InvalidURL, missing or non-reference
 * files raise ReqFailure and a closed port raises CommFailure.
 */
package com.valrovio.vbroker.URLNaming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.orb.ORB;
import httpd.HttpFileServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;

/**
 * register_url puts a server object's IOR on the HTTP stand-in, locate in another ORB gets it back
 * and the reference answers a call over loopback. Ports: test.httpPort and test.OAport (0 for any
 * free port).
 */
class URLNamingTest {

    /**
     * Static, so one folder serves the whole class and stays the web server's root for both tests.
     */
    @TempDir
    static Path folder;
    static HttpFileServer web;
    static ORB server;
    static ORB client;
    static Greeter greeter;

    /** greet(in string name) returns "hello " + name. */
    static class Greeter extends DynamicImplementation {
        public String[] _ids() {
            return new String[] { "IDL:Test/Greeter:1.0" };
        }

        /**
         * The string-typed Any must be in the list before request.params fills it with the
         * caller's argument, so the name is only read afterwards; uses the static server ORB, so
         * it needs start to have run.
         */
        public void invoke(ServerRequest request) {
            NVList params = server.create_list(1);
            Any name = server.create_any();
            name.type(server.get_primitive_tc(TCKind.tk_string));
            params.add_value("name", name, ARG_IN.value);
            request.params(params);
            Any result = server.create_any();
            result.insert_string("hello " + name.extract_string());
            request.result(result);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        web = new HttpFileServer(Integer.getInteger("test.httpPort", 0), folder.toFile());
        web.start();

        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", System.getProperty("test.OAport", "0"));
        server = (ORB) org.omg.CORBA.ORB.init((String[]) null, props);
        greeter = new Greeter();
        server.BOA_init().obj_is_ready(greeter);

        Properties clientProps = new Properties();
        clientProps.put("ORBdisableLocator", "true");
        // A second ORB makes locate and the call go through the stored reference rather than the
        // server's own object.
        client = (ORB) org.omg.CORBA.ORB.init((String[]) null, clientProps);
    }

    @AfterAll
    static void stop() throws Exception {
        server.shutdown();
        web.close();
    }

    static Resolver resolver(ORB orb) throws Exception {
        return ResolverHelper.narrow(orb.resolve_initial_references("URLNamingResolver"));
    }

    static String url(String path) {
        // web.port() gives the port actually bound, so a configured port of 0 still yields a
        // usable URL.
        return "http://localhost:" + web.port() + path;
    }

    @Test
    void aRegisteredObjectIsLocatedByUrlAndAnswers() throws Exception {
        String url = url("/objects/greeter.ior");
        resolver(server).register_url(url, greeter);
        // The URL path /objects/greeter.ior must land at that path under the folder, subdirectory
        // included.
        String stored = Files.readString(folder.resolve("objects/greeter.ior"));
        assertEquals(server.object_to_string(greeter), stored);

        org.omg.CORBA.Object found = resolver(client).locate(url);
        Request request = found._request("greet");
        request.add_in_arg().insert_string("you");
        request.set_return_type(client.get_primitive_tc(TCKind.tk_string));
        request.invoke();
        assertEquals("hello you", request.return_value().extract_string());

        // taken now: only the forced registration overwrites it
        assertThrows(AlreadyExists.class, () -> resolver(server).register_url(url, greeter));
        // Changing the file first shows that the forced call rewrote it, since the last assertion
        // expects the original reference back.
        Files.writeString(folder.resolve("objects/greeter.ior"), "IOR:00");
        resolver(server).force_register_url(url, greeter);
        assertEquals(stored, Files.readString(folder.resolve("objects/greeter.ior")));
    }

    @Test
    void badUrlsMissingFilesAndDeadServersAreReported() throws Exception {
        Resolver resolver = resolver(server);
        assertThrows(InvalidURL.class, () -> resolver.locate("no url"));
        // "/" names no file to put
        assertThrows(InvalidURL.class, () -> resolver.register_url(url("/"), greeter));
        assertThrows(InvalidURL.class, () -> resolver.force_register_url("ftp://localhost/x.ior", greeter));

        assertThrows(ReqFailure.class, () -> resolver.locate(url("/missing.ior")));
        Files.writeString(folder.resolve("note.txt"), "not an ior");
        // A file that exists but holds no reference fails the same way as a missing one.
        assertThrows(ReqFailure.class, () -> resolver.locate(url("/note.txt")));

        // The port is read before close, so it names a port that nothing listens on any more and
        // the connection must fail.
        HttpFileServer gone = new HttpFileServer(0, new File(folder.toFile(), "gone"));
        int port = gone.port();
        gone.close();
        assertThrows(CommFailure.class,
            () -> resolver.register_url("http://localhost:" + port + "/x.ior", greeter));
    }
}
