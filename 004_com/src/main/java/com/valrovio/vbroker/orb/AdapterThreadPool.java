/*
 * Thread pool for an adapter whose limits follow the adapter's property manager, which it observes
 * for minimum, maximum and idle-time changes. Connections are counted so the effective maximum is
 * the configured maximum plus the number of open connections. It also registers with the ORB's
 * garbage collector.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.PropertyManager;

import java.util.Observable;
import java.util.Observer;

public class AdapterThreadPool
    extends ThreadPool
    implements Observer
{
    public AdapterThreadPool(ORB orb, Adapter adapter)
    {
        _orb = orb;

        Observable propertiesManager = adapter.getPropertyManager();
        update(propertiesManager, "OAthreadMin");
        update(propertiesManager, "OAthreadMax");
        update(propertiesManager, "OAthreadMaxIdle");
        propertiesManager.addObserver(this);

        _orb.garbageCollector().addCollectable(this);
    }

    public ThreadLocal tls()
    {
        return ServerThreadInfo.instance(_orb);
    }

    public synchronized void addConnection()
    {
        // For example, a configured maximum of 10 with 3 connections gives 13; a maximum of zero
        // or less leaves the pool maximum untouched.
        ++_connectionCount;

        // thread maximum grows with the number of connections
        if (_threadMax > 0) {
            maxThreads(_threadMax + _connectionCount);
        }
    }

    public synchronized void removeConnection()
    {
        --_connectionCount;

        // thread maximum shrinks with the number of connections
        if (_threadMax > 0) {
            maxThreads(_threadMax + _connectionCount);
        }
    }

    public void update(Observable propManager, Object arg)
    {
        String property = (String) arg;
        PropertyManager pm = (PropertyManager) propManager;

        if (property.equals("OAthreadMin")) {
            minThreads(pm.getInt(property));
        }
        else if (property.equals("OAthreadMax")) {
            _threadMax = pm.getInt(property);

            if (_threadMax > 0) {
                maxThreads(_threadMax + _connectionCount);
            }
        }
        else if (property.equals("OAthreadMaxIdle")) {
            // The property is in seconds and the pool takes milliseconds, so 30 becomes 30000.
            threadIdleTime(pm.getInt(property) * 1000);
        }
    }

    private int _connectionCount;
    private int _threadMax;

    private ORB _orb;
    private Adapter _adapter;
}
