/*
 * Drives a DebuggerImpl window from the test. The test finds the window by its title, picks out
 * its input field and two text areas by walking the component tree, sets text on the event thread
 * and fires button actions directly. The debugger and the two ORBs started with the debug service
 * find each other through an agent process on a free loopback port. The test is skipped without a
 * display. orb(port, services) is also used by DebugServiceTest.
 */
package com.valrovio.vbroker.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.services.ORBManager.Server;
import com.valrovio.vbroker.services.ORBManager.ServerHelper;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * The debugger and its window: with the location agent stand-in up, a server and a client ORB
 * started with the debug service register with it, their messages show in the window, and a
 * breakpoint set from the window holds the call until Continue. Needs a display (.ci/run gives one
 * with xvfb-run).
 */
class DebuggerTest {

    /**
     * An ORB that uses the agent at port and listens on loopback. With services null, no
     * ORBservices property is set.
     */
    static ORB orb(int port, String services) {
        Properties props = new Properties();
        props.put("ORBagentPort", String.valueOf(port));
        props.put("OAipAddr", "127.0.0.1");
        if (services != null) props.put("ORBservices", services);
        return ORB.init((String[]) null, props);
    }

    /**
     * Depth-first, each component before its children. The test relies on this order to tell the
     * first TextArea (the output) from the later one (the errors).
     */
    static void collect(Container c, List<Component> all) {
        for (Component k : c.getComponents()) {
            all.add(k);
            if (k instanceof Container) collect((Container) k, all);
        }
    }

    // on the event thread, where the window paints the new text
    static void setText(TextComponent c, String text) throws Exception {
        EventQueue.invokeAndWait(() -> c.setText(text));
    }

    /**
     * Fires the action on every button with that label, not just the first. dispatchEvent runs the
     * listeners on the calling thread. Nothing happens if no button matches.
     */
    static void press(Frame frame, String label) {
        List<Component> all = new ArrayList<>();
        collect(frame, all);
        for (Component k : all)
            if (k instanceof Button && ((Button) k).getLabel().equals(label))
                k.dispatchEvent(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, label));
    }

    @Test
    void processesRegisterAndABreakpointHoldsTheCallUntilContinue() throws Exception {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
        int port;
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        java.lang.Process agent = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "com.valrovio.vbroker.ds.LocationAgent",
            String.valueOf(port)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Frame frame = null;
        try {
            BufferedReader agentOut = new BufferedReader(new InputStreamReader(agent.getInputStream()));
            assertTrue(agentOut.readLine().startsWith("LocationAgent ready"));

            ORB dorb = orb(port, null);
            // The debugger is made ready before the server and client ORBs start, so both can
            // register with it.
            DebuggerImpl debugger = new DebuggerImpl("TestDebugger");
            dorb.BOA_init().obj_is_ready(debugger);
            // doGui opens the window, which is then found by its exact title, quotes included.
            debugger.doGui();
            for (Frame f : Frame.getFrames())
                if (f.getTitle().equals("Debugger: \"TestDebugger\"")) frame = f;
            assertNotNull(frame);
            List<Component> all = new ArrayList<>();
            collect(frame, all);
            TextField in = null;
            TextArea out = null;
            TextArea err = null;
            // The last TextField found is the input; the first TextArea is the output and any
            // later one the error area.
            for (Component k : all) {
                if (k instanceof TextField) in = (TextField) k;
                if (k instanceof TextArea) {
                    if (out == null) out = (TextArea) k;
                    else err = (TextArea) k;
                }
            }

            ORB server = orb(port, "com.valrovio.vbroker.debug,com.valrovio.vbroker.services.ORBManager");
            ORB client = orb(port, "com.valrovio.vbroker.debug");
            String text = out.getText();
            // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
            // the number of occurrences even when the text ends with the marker. Exactly two are
            // expected: the server and the client.
            assertEquals(2, text.split("Process registered: ", -1).length - 1, text);

            // An unknown process name given to Objects reports its error in the error area, not in
            // the output.
            setText(in, "nobody");
            press(frame, "Objects");
            assertTrue(err.getText().contains("No such process: nobody"), err.getText());

            // Break takes its breakpoint from the field text, so the field must be set first.
            setText(in, "* * * get_adapter");
            press(frame, "Break");
            org.omg.CORBA.Object manager = server.resolve_initial_references("ORBManager");
            server.BOA_init().obj_is_ready(manager);
            Server s = ServerHelper.narrow(client.string_to_object(server.object_to_string(manager)));
            // The call runs on another thread because it blocks at each breakpoint while the test
            // presses Continue.
            CompletableFuture<String> call =
                CompletableFuture.supplyAsync(() -> s.get_adapter("TPool").adapter_id());
            // The client is held before its request leaves, then the server on receiving it, on
            // sending the reply and the client on receiving it: four stops.
            setText(in, "");
            for (int stops = 0; stops < 4; stops++) {
                // Each stop is awaited for up to 10 seconds, polling every 20 ms for "stopped: "
                // in the output.
                long end = System.currentTimeMillis() + 10000;
                while (!out.getText().contains("stopped: ") && System.currentTimeMillis() < end)
                    Thread.sleep(20);
                text = out.getText();
                assertTrue(text.contains("stopped: "), text);
                // The call is still pending at every stop, which shows the breakpoint is holding
                // it.
                assertFalse(call.isDone());
                // Clearing the output makes the next round wait for a new stop message instead of
                // matching the old one. text keeps the last stop's output for the checks after the
                // loop.
                setText(out, "");
                press(frame, "Continue");
            }
            // After the fourth Continue the call completes and returns the adapter id.
            assertEquals("TPool", call.get());
            // The last of the four stops is the client receiving the reply.
            assertTrue(text.contains("receive_reply: process"), text);
            assertTrue(text.contains("method:\tget_adapter"), text);
            server.shutdown();
            client.shutdown();
            dorb.shutdown();
        } finally {
            // The window is disposed even when an assertion fails.
            if (frame != null) frame.dispose();
            agent.destroy();
        }
    }
}
