package com.valrovio.vbroker.orb;

/**
 * A thread of a ThreadPool. It waits for work handed to it by doWork, runs it, then checks back
 * in with its monitor, until exit is called.
 */
public class WorkerThread extends Thread
{
    private WorkerThreadMonitor _monitor;
    private Work _work;
    private boolean _exit;
    /**
     * Milliseconds spent idle on the pool since the thread last had work.
     */
    private long _idleTime;

    public WorkerThread(WorkerThreadMonitor monitor)
    {
        _monitor = monitor;
        // Daemon, so idle pool threads never keep the JVM from exiting.
        setDaemon(true);
    }

    /**
     * Hands one unit of work to this thread, which must be idle.
     */
    public synchronized void doWork(Work work)
    {
        _work = work;
        // A new unit of work restarts the idle count.
        _idleTime = 0;
        notify();
    }

    /**
     * Adds the elapsed time to the idle time and returns the total.
     */
    public synchronized long idleTime(int elapsedTime)
    {
        _idleTime += elapsedTime;
        return _idleTime;
    }

    /**
     * Ends the thread once it has no work; a unit of work already running is finished first.
     */
    public synchronized void exit(int status)
    {
        _exit = true;
        notify();
    }

    public void run()
    {
        // Fetched once, so every unit of work run here sees the same ThreadLocal.
        final ThreadLocal tls = _monitor.tls();
        while (true)
        {
            Work work;
            synchronized (this)
            {
                // Loops to absorb spurious wakeups; work handed in before exit is still run.
                while (_work == null && !_exit)
                {
                    try
                    {
                        wait();
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt meant for the work (a dispatcher being deactivated) may
                        // arrive while idle; it is not an order to stop.
                    }
                }
                // Returns only when exit was called and no work is pending.
                if (_work == null)
                {
                    return;
                }
                work = _work;
            }
            try
            {
                work.run(tls);
            }
            catch (Throwable t)
            {
                // A failing unit of work must not cost the pool this thread.
            }
            finally
            {
                synchronized (this)
                {
                    _work = null;
                }
            }
            // Clears an interrupt left over from the work before the thread idles again.
            Thread.interrupted();
            // Must follow clearing _work, or work the monitor hands over here would be wiped.
            _monitor.available(this);
        }
    }
}
