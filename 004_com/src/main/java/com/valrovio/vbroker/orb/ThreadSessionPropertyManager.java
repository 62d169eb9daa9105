package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.PropertyManager;

import java.util.Properties;

/**
 * This class manages the connection properties for thread session dispatching.
 *
 *
 */
public class ThreadSessionPropertyManager extends PropertyManager
{
    /**
     * Each row holds a property name, its default value and its access mode; only connection
     * limits apply to thread session dispatching.
     */
    private static final String[][] _props = {
        { "OAconnectionMax",    "0",   "rw"  },
        { "OAconnectionMaxIdle","0",   "rw"  }};

    public ThreadSessionPropertyManager(Properties props)
    {
        super(_props, props);
    }
}
