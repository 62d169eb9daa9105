/*
 * Runs a background daemon thread that reclaims resources for the ORB. Each cycle can request a
 * JVM collection, then drops thread-local entries of dead threads from the ORB's table, then calls
 * collect on every registered Collectable with one shared timestamp. init must run first, since it
 * stores the ORB, loads the two properties and starts the thread. addCollectable wakes the thread
 * early through the same monitor the loop waits on.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.DaemonThread;
import com.valrovio.vbroker.util.PropertyManager;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class GarbageCollector extends DaemonThread implements OrbObject, Observer {

    private ORB _orb;

    // -----------------------------------------------------------------------
    // Interface Collectable
    // -----------------------------------------------------------------------

    /**
     * A GarbageCollector calls the collect method on all
     * collectable objects that have been registered with it.
     */
    public interface Collectable {
        public void collect(long timestamp);
    }

    // -----------------------------------------------------------------------
    // GarbageCollector protocol
    // -----------------------------------------------------------------------

    /**
     * Register a Collectable object.  The garbage collector will periodically
     * call this object's collect method.
     */
    public synchronized void addCollectable(Collectable collectable) {
        _collectables.addElement(collectable);
        // Wakes the waiting run loop so a newly registered object is collected right away instead
        // of after the full timeout.
        notify();
    }

    /**
     * Unregister a Collectable object.
     */
    public void removeCollectable(Collectable collectable) {
        _collectables.removeElement(collectable);
    }

    // -----------------------------------------------------------------------
    // PRIVATE vars
    // -----------------------------------------------------------------------

    private Vector _collectables = new Vector();
    /**
     * Wait period in milliseconds, taken from ORBgcTimeout in seconds, so 5 becomes 5000; zero
     * makes wait block until notified.
     */
    private int _timeout;
    private boolean _syncGC = true;

    // -----------------------------------------------------------------------
    // OrbObject
    // -----------------------------------------------------------------------

    public void init(ORB orb, Object[] args) {
	_orb = orb;
	try {
	    setName("GarbageCollector");
	} catch (SecurityException e) {
	    // just live with the default thread name
	}	
	PropertyManager pm = _orb.getPropertyManager();
	// Loads the initial values before start, so the first wait already uses the configured
	// timeout.
	update(pm, "ORBsyncGC");
	update(pm, "ORBgcTimeout");
	start();
    }

    public void update(Observable o, Object arg) {
	String str = (String) arg;
	PropertyManager pm = (PropertyManager) o;
	if (str.equals("ORBsyncGC"))
	    _syncGC = pm.getBoolean(str);
	else if (str.equals("ORBgcTimeout"))
	    _timeout = 1000 * pm.getInt(str);
    }

    // -----------------------------------------------------------------------
    // DaemonThread
    // -----------------------------------------------------------------------

    public void run() {
	for (;;) {
	    try {
		synchronized (this) {
		    // wait needs this monitor to be held; a notify from addCollectable ends the wait
		    // early.
		    wait(_timeout);
		}
		// Any exception from a cycle is caught so the thread keeps looping; it is reported only in
		// debug mode.
		gc();
	    } catch (Exception e) {
		if (_orb.debug) {
		    _orb.println("GarbageCollector caught an exception: " + e);
		    e.printStackTrace();
		}
	    }
	}
    }

    // -----------------------------------------------------------------------
    // Drops the thread local objects of threads that are no longer alive,
    // then lets every registered Collectable collect.
    // -----------------------------------------------------------------------
    public void gc() {
	if (_syncGC)
	    System.gc();

	// Entries are keyed by Thread, and a key whose thread has ended can never be used again, so
	// its entry is removed.
	Dictionary orbLocals = _orb.threadLocalTable();
	for (Enumeration e = orbLocals.keys(); e.hasMoreElements(); ) {
	    Thread thread = (Thread) e.nextElement();
	    if (!thread.isAlive()) {
		if (_orb.debug)
		    _orb.println("Reaper: removing thread local objects for " + thread);
		orbLocals.remove(thread);
	    }
	}
	// One timestamp is taken per cycle so every collectable compares against the same moment.
	long now = System.currentTimeMillis();
	for (Enumeration e = _collectables.elements(); e.hasMoreElements(); )
	    ((Collectable) e.nextElement()).collect(now);
    }
}
