/*
 * Properties view that reads straight through to the JVM system properties. After the first
 * SecurityException it acts as empty for every later call.
 */
package com.valrovio.vbroker.orb;

import java.util.Properties;

public class SystemProperties extends Properties {
    public String getProperty( String key )
    {
        // Entries stored in this Properties object itself are never consulted here.
        if( _restricted )
        {
            return null;
        }
        else
        {
            try
            {
                return System.getProperty( key );
            }
            catch( SecurityException se )
            {
                // The flag stays set, so later lookups and toString skip System entirely.
                _restricted = true;

                System.out.println( "Caught security exception reading System " +
                                    "Properties.  Ignoring..." );

                return null;
            }
            catch( IllegalArgumentException iae )
            {
                // An empty key has no System property
                return null;
            }
        }
    }
    
    public String toString()
    {
        if( _restricted )
        {
            // Same text that an empty Properties prints.
            return "{}";
        }
        else
        {
            try
            {
                return System.getProperties().toString();
            }
            catch( SecurityException se )
            {
                _restricted = true;
                
                return "{}";
            }
        }
    }

    private boolean _restricted = false;
}
