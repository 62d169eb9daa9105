package com.valrovio.vbroker.orb;

/**
 * What a WorkerThread reports to: the pool that owns it.
 */
public abstract class WorkerThreadMonitor
{
    /**
     * Called on the worker thread each time it has finished a unit of work and waits for more.
     */
    public abstract void available(WorkerThread thread);

    /**
     * The thread local storage that the work runs with; called once on each new worker thread.
     * None by default.
     */
    public ThreadLocal tls()
    {
        // Subclasses override this to supply one. The base returns null, so a monitor that doesn't
        // override it passes no storage to its workers.
        return null;
    }
}
