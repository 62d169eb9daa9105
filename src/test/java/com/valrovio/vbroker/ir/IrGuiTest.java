/*
 * Drives the interface repository window with synthetic AWT events. A persistent repository is
 * loaded with one IDL module, its store file is deleted, and the window opened by doGui is found
 * by its title. A look-up of M::S must show the struct in the first text area. File/Save must then
 * recreate the file and report its path in the second text area.
 */
package com.valrovio.vbroker.ir;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.Manager;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * irep's window: a look-up typed into it shows the definition, and File/Save writes the store.
 * Needs a display (.ci/run gives one with xvfb-run).
 */
class IrGuiTest {

    /**
     * Walks depth-first, parents before children. The loop below keeps the last TextField and
     * Button found and takes the text areas in this order.
     */
    static void collect(Container c, List<Component> all) {
        for (Component k : c.getComponents()) {
            all.add(k);
            if (k instanceof Container) collect((Container) k, all);
        }
    }

    @Test
    void lookupAndSaveFromTheWindow(@TempDir Path dir) throws Exception {
        // Skips the test, rather than failing it, when there is no display.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        ORB orb = ORB.init(new String[0], props);
        BOA boa = orb.BOA_init();
        Factory factory = new Factory();
        boa.obj_is_ready(factory);
        Path store = dir.resolve("store.idl");
        Manager m = (Manager) factory.create_persistent_repository("GuiIR", store.toString());
        m.read_text("t.idl", "module M { struct S { long a; }; };", false);
        // Files.delete throws if the file is absent, so the store exists at this point. Removing
        // it lets the later read prove that Save wrote it.
        Files.delete(store);

        m.impl().doGui();
        Frame frame = null;
        for (Frame f : Frame.getFrames())
            if (f.getTitle().equals("Interface Repository: \"GuiIR\"")) frame = f;
        assertNotNull(frame);
        try {
            List<Component> all = new ArrayList<>();
            collect(frame, all);
            TextField name = null;
            Button lookup = null;
            List<TextArea> areas = new ArrayList<>();
            for (Component k : all) {
                if (k instanceof TextField) name = (TextField) k;
                if (k instanceof Button) lookup = (Button) k;
                if (k instanceof TextArea) areas.add((TextArea) k);
            }
            name.setText("M::S");
            // dispatchEvent delivers the event on this thread, so its result can be checked right
            // away.
            lookup.dispatchEvent(new ActionEvent(lookup, ActionEvent.ACTION_PERFORMED, "Lookup"));
            assertTrue(areas.get(0).getText().contains("struct S"), areas.get(0).getText());

            // Item 1 of the first menu is File/Save.
            MenuItem save = frame.getMenuBar().getMenu(0).getItem(1);
            save.dispatchEvent(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, "Save"));
            assertTrue(Files.readString(store).contains("struct S"));
            assertTrue(areas.get(1).getText().contains("The Interface Repository was saved to: " + store),
                areas.get(1).getText());
        } finally {
            // Disposed in finally so the window closes even when an assertion fails.
            frame.dispose();
        }
    }
}
