package com.valrovio.vbroker.orb;

/**
 * A unit of work that a ThreadPool hands to one of its WorkerThreads.
 */
public interface Work
{
    /**
     * Cleared while the work waits in the pool's queue for a free thread; set again when a
     * thread is free for it.
     */
    public void setReady(boolean ready);

    /**
     * Returns the value last passed to setReady, false while the work is queued.
     */
    public boolean isReady();

    /**
     * Runs the work on the worker thread, with that thread's local storage.
     */
    public void run(ThreadLocal tls);
}
