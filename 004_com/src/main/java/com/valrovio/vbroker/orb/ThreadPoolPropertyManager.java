/*
 * Declares the defaults for the thread pool and connection properties and hands them, with the
 * supplied Properties, to PropertyManager.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.PropertyManager;

import java.util.Properties;

/**
 * This class manages the thread pool and connection properties.
 *
 *
 */
public class ThreadPoolPropertyManager extends PropertyManager
{
    /**
     * Each row holds a property name, its default as a string and an access flag.
     */
    private static final String[][] _props = {
        { "OAthreadMin",        "0",   "rw"  },
        { "OAthreadMax",        "0",   "rw"  },
        { "OAthreadMaxIdle",    "300", "rw"  },
        { "OAconnectionMax",    "0",   "rw"  },
        { "OAconnectionMaxIdle","0",   "rw"  }};

    public ThreadPoolPropertyManager(Properties props)
    {
        super(_props, props);
    }
}
