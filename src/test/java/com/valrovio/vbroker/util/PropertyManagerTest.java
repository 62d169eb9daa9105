package com.valrovio.vbroker.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.orb.ThreadPoolPropertyManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.junit.jupiter.api.Test;

class PropertyManagerTest {

    private static final String[][] ROWS = {
        {"ORBdebug", "false", "rw"},
        {"ORBmbufSize", "4096", "rw"},
        {"ORBprocId", null, "r"}};

    @Test
    void readsPropertiesBeforeDefaultsAndTypesThem() {
        Properties props = new Properties();
        props.setProperty("ORBdebug", "TRUE");
        props.setProperty("ORBtcpTimeout", "7");
        PropertyManager pm = new PropertyManager(ROWS, props);

        assertTrue(pm.getBoolean("ORBdebug"));
        assertEquals(4096, pm.getInt("ORBmbufSize"));
        assertEquals(null, pm.getString("ORBprocId"));
        assertEquals(0, pm.getInt("ORBprocId"));
        // Names outside the table are read from the Properties alone.
        assertEquals(7, pm.getInt("ORBtcpTimeout"));
        assertFalse(pm.getBoolean("ORBsyncGC"));
        assertEquals(List.of("ORBdebug", "ORBmbufSize", "ORBprocId"), Collections.list(pm.getProperties()));
        assertEquals(3, pm.getNumProperties());
    }

    @Test
    void setPropertyTellsObserversAndRefusesUnknownAndReadOnlyNames() {
        Properties props = new Properties();
        PropertyManager pm = new ThreadPoolPropertyManager(props);
        List<Object> told = new ArrayList<>();
        pm.addObserver((o, arg) -> told.add(arg + "=" + ((PropertyManager) o).getInt((String) arg)));

        pm.setProperty("OAthreadMax", "12");
        assertEquals(List.of("OAthreadMax=12"), told);
        assertEquals("12", props.getProperty("OAthreadMax"));
        assertFalse(pm.getPropertyReadOnly("OAthreadMax"));

        // A value the observer cannot read as a number fails apart from an unknown name.
        BAD_PARAM bad = assertThrows(BAD_PARAM.class, () -> pm.setProperty("OAthreadMin", "many"));
        assertFalse(bad.getMessage().startsWith("Unknown property"));
        told.clear();

        BAD_PARAM unknown = assertThrows(BAD_PARAM.class, () -> pm.setProperty("ORBnoSuch", "1"));
        assertEquals("Unknown property ORBnoSuch", unknown.getMessage());
        PropertyManager readOnly = new PropertyManager(ROWS, props);
        assertTrue(readOnly.getPropertyReadOnly("ORBprocId"));
        assertThrows(BAD_OPERATION.class, () -> readOnly.setProperty("ORBprocId", "3"));
        assertEquals(List.of(), told);
    }
}
