/*
 * Property table for the ORB. Each row gives a property name, its default string or null, and an
 * access marker. The table goes to PropertyManager together with the caller's Properties.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.PropertyManager;

import java.util.Properties;

public class OrbPropertyManager extends PropertyManager 
{
    /**
     * These markers fill the third column of every row; all rows but one use READWRITE.
     */
    private static final String READONLY = "";
    private static final String READWRITE = "";

    /**
     * Defaults are strings even for flags and numbers, such as "false" for ORBdebug or "4096" for
     * ORBmbufSize. A null default gives a property such as ORBagentAddr no value.
     */
    private static final String[][] _props = {
        {"ORBagentAddr",                null, READWRITE},
        {"ORBagentPort",                null, READWRITE},
        {"ORBdebug",                   "false", READWRITE},
        {"ORBwarn",                    "false", READWRITE},
        {"ORBdisableLocator",          "false", READWRITE},
        {"ORBbackCompat",              "false", READWRITE},
        {"ORBconnectionMax",           "0", READWRITE},
        {"ORBconnectionMaxIdle",       "0", READWRITE},
        {"ORBconnectionCacheMax",      "0", READWRITE},
        {"ORBgatekeeperIOR",           null, READWRITE},
        {"ORBmbufSize",                "4096", READWRITE},
        {"ORBnullString",              "false", READWRITE},
        {"",                           "", READWRITE},
	    {"",	                       "0", READWRITE}, 
        {"ORBdebugDir",                 null, READWRITE}, 
        {"ORBdebugThreads",            "false", READWRITE},
        {"ORBdisableGateKeeperCallbacks","false", READWRITE},
        {"ORBpatch",                    null, READWRITE},
        {"ORBdisableAgentCache",       "false", READWRITE},
        {"ORBagentNoFailOver",         "false", READWRITE},
        {"ORBagentAddrFile",           null, READWRITE},
        {"ORBservices",                null, READWRITE},
        {"", 		                   "30", READWRITE},
        {"ORBalwaysProxy",             "false", READWRITE},
        {"ORBalwaysTunnel",            "false", READWRITE},
        {"ORBsendBind",                "false", READWRITE},
        {"",                           "0", READWRITE},
        {"ORBsecureShutdown", 		   "true", READWRITE}, 
        {"", "", 
            READONLY},
        {"ORBenableServiceContext", "false", READWRITE}
    };
    
    /**
     * The shared static table and the caller's Properties are both passed to the superclass, which
     * combines them.
     */
    public OrbPropertyManager(Properties props)
    {
        super(_props, props);
    }
}
