package com.valrovio.vbroker.orb;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_PARAM;

/**
 * This is for thread local storage in the ORB.<br>
 * This is where stuff like the most recent request ID, the default
 * connection pointer, etc. are stored.<br>
 * <br> 
 */

// CSTYLED
public class ThreadLocal
{
    /**
     * Always throws, so every subclass must use the constructor that takes an ORB.
     */
    protected ThreadLocal()
    {
        // Make sure we can't call this, instead passing in the ORB.
        throw new BAD_PARAM("Must pass ORB to ThreadLocal constructor.");
    }

    /**
     * Registers this object in the ORB table under the creating thread, keyed by class name. A
     * second instance of the same class on the same thread replaces the first.
     */
    protected ThreadLocal(ORB orb)
    {
        // Register this instance with the owner, who stores all
        // the thread local data for that thread in it's threadLocalTable.
        // All the thread local data for a single instance of a class
        // is stored in it's own dictionary.  The class name is used to
        // differentiate between data for the various instances of classes
        // that are distributed across the current tread.

        Dictionary container = orb.threadLocalTable();

        Dictionary localThis = (Dictionary) container.get(Thread.currentThread());

        // This is the first time this thread has been known to create and
        // put it in the thread local table.
        if (localThis == null) 
        {
            localThis = new Hashtable();
            // Creates the per-thread dictionary lazily on the first thread local object made by
            // that thread.
            container.put(Thread.currentThread(), localThis);
        }

        if ( orb.debug )
        {
            orb.println("Creating thread local object of type " +
                                getClass().getName() + " for " + 
                                Thread.currentThread());
        }

        localThis.put(getClass().getName(), this);
    }
}
