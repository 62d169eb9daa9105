/*
 * Checks the lookup order of ChainProperties: a value set on the chain itself wins, then the added
 * Properties are searched in the order they were added, and a key found nowhere gives the supplied
 * default, or null when none is given.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class ChainPropertiesTest {

    @Test
    void ownValueFirstThenChainInOrderThenDefault() {
        Properties first = new Properties();
        first.setProperty("ORBagentPort", "14000");
        first.setProperty("ORBdebug", "true");
        Properties second = new Properties();
        second.setProperty("ORBagentPort", "15000");
        second.setProperty("ORBwarn", "2");
        ChainProperties chain = new ChainProperties();
        chain.add(first);
        chain.add(second);
        chain.setProperty("ORBdebug", "false");

        assertEquals("false", chain.getProperty("ORBdebug"));
        // Both chained sets hold ORBagentPort, and the first one added wins, so 14000 is returned
        // rather than 15000.
        assertEquals("14000", chain.getProperty("ORBagentPort"));
        assertEquals("2", chain.getProperty("ORBwarn"));
        assertEquals("none", chain.getProperty("ORBservices", "none"));
        assertNull(chain.getProperty("ORBservices"));
    }
}
