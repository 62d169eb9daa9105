package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.util.DaemonThread;

import org.omg.CORBA.OBJ_ADAPTER;

/**
 * A ThreadSessionDispatcher is a dispatcher that reads from an open connection,
 * dispatches the request, and returns the reply to the client.<br>
 * TSSs may discretly timeout.
 */
public class ThreadSessionDispatcher extends DaemonThread implements Adapter.Dispatcher
{
    /**
     * One dedicated thread reads and dispatches every message in turn, so at most one request is
     * in flight at a time.
     */
    private boolean _busy;
    /** Set when a request deactivated its own dispatcher: run() destroys it after the reply. */
    private boolean _destroyWhenDone;
    private long _lastUsed;
    private ProtocolAdapter _pa;
    private ORB _orb;
    private ThreadLocal _tls;
    private Adapter _adapter;

    /// Dispatcher state.
    private static final int Initial=0;
    private static final int Active=1;
    private static final int Holding=2;
    private static final int Deactivated=3;
    private static final int Deactivating=4;
    private int _state=Initial;

    /**
     * The dispatcher is initialized with references to the Adapter that
     * holds it, the ProtocolAdapter that will do all the work (this
     * protocol-specific handler is initialized with the specified
     * connection), and the connection it is to handle messages from.
     */
    public ThreadSessionDispatcher(ORB orb,
                                   Adapter adapter,
                                   ProtocolAdapter pa,
                                   Connection conn)
    {
        _busy = false;
        _orb=orb;
        _adapter=adapter;
        _pa=pa;
        _pa.initialize(conn);
    }

    /**
     * Indicate that this dispatcher is usable.<br>
     * All new dispatchers are created in the initial state, and must
     * be activated before they can be used.
     */
    public synchronized void activate()
    {
        if (_state==Initial)
        {
            _state=Active;
            // Runs this dispatcher's run() on its own thread; it can be started only once.
            start(); // start ourselves in our own thread
        }
        else if (_state==Holding)
        {
            _state=Active;
            notify();
        }
        else
        {
            throw new OBJ_ADAPTER("Cannot activate() deactivated Dispatcher");
        }
    }

    /**
     * Hold the connection for future use.<br>
     * Currently executing requests should complete, but future
     * requests should block indefinitely until activate is called again.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * VBSOCKET extension.
     */
    public synchronized void hold()
    {
        if (_state==Initial)
        {
            throw new OBJ_ADAPTER("Cannot hold() unless Dispatcher is activated.");
        }
        _state=Holding;
    }

    /**
     * Hold the connection only if is it not used after the time argument.
     */
    public synchronized boolean holdIfNotUsedSince(long usedSinceTime)
    {
        if (_busy) {
            return false;
        }

        long lastUseTime = _lastUsed;
        if (lastUseTime > usedSinceTime) {
            return false;
        }

        hold();

        return true;
    }

    /**
     * Deactivate this dispatcher.<br>
     * Wait for current requests to finish, and shutdown the
     * dispatcher.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * and shutdownWaitForCalls VBSOCKET extension.
     */
    public synchronized void deactivate()
    {
        if (_state==Initial || _state==Deactivated || _state==Deactivating)
        {
            return;
        }

        _state=Deactivating;

        // A busy dispatcher is left to finish its request, and run() sets Deactivated; an idle one
        // is interrupted out of its read.
        if (_busy) {
            // A request of this dispatcher that deactivates it (a client shutting the ORB down)
            // would wait for itself: the dispatcher is let go now, and run() destroys it once that
            // request has replied.
            if (Thread.currentThread() == this)
            {
                _destroyWhenDone = true;
                _adapter.dispatcherCompleted(this);
                return;
            }
            // Wait for requests to finish.
            while (_state==Deactivating)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    // ignore
                }
            }
        } else {
            // interrupt the reading thread unless it's reading.
            interrupt();
        }

        // Shutdown the dispatcher
        _pa.destroy();
        _adapter.dispatcherCompleted(this);
    }

    /**
     * Deactivate this dispatcher, only if 1) there are no current requests and
     * b) it has not been used since the time argument.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * VBSOCKET extension.
     */
    public synchronized boolean deactivateIfNotUsedSince(long usedSinceTime)
    {
        if (_busy) {
            return false;
        }

        long lastUseTime = _lastUsed;
        if (lastUseTime > usedSinceTime) {
            return false;
        }

        deactivate();

        return true;
    }

    /*
     * Return true if this dispatcher is currently handling a request.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * and shutdownWaitForCalls VBSOCKET extension.
     */
    public boolean busy()
    {
        // Unsynchronized read; the value may be slightly stale.
        return _busy;
    }

    /*
     * Return the time of the last use as milliseconds since midnight,
     * January 1, 1970 UTC.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * VBSOCKET extension.
     */
    public synchronized long lastUsed()
    {
        return _lastUsed;
    }

    //
    // Reads multiple requests from the connection and dispatch it.
    //

    public void run()
    {
	// The thread local data is created on the dispatch thread, so it is stored under that thread.
	_tls = ServerThreadInfo.instance(_orb);

        try
        {
            while (true)
            {
                // read a single message using the specified protocol
                Object theMessage=null;

                theMessage=_pa.readMessage(_tls);


                // After we've read a message, check the state of the dispatcher
                // before continuing any processing.  If we're not active, we
                // need to wait until someone else changes the state before
                // proceeding.  Unfortunately, if we were interrupted, only the
                // Adapter or ORB can clean up.
                synchronized (this)
                {
                    while (true)
                    {
                        switch (_state)
                        {
                            default:
                                // Deactivated or Deactivating
                                return;
                            case Active:
                                // ready to dispatch
                                _busy = true;
                                break;
                            case Holding:
                                while (_state==Holding)
                                {
                                    try
                                    {
                                        wait();
                                    }
                                    catch (InterruptedException e)
                                    {
                                        // ignore
                                    }
                                }
                                continue;
                        }
                        break;
                    }
                }

                try
                {
                    // dispatch the message using the specified protocol
                    _pa.dispatchMessage(theMessage, _tls);
                }
                finally
                {
                    synchronized (this)
                    {
                        // Update the last-time-used.
                        _busy = false;
                        _lastUsed = System.currentTimeMillis();

                        // Finishing a request while deactivating ends the loop and wakes
                        // deactivate().
                        if (_state==Deactivating)
                        {
                            _state=Deactivated;
                            notify(); // let deactivate() know we're done
                            if (_destroyWhenDone)
                                _pa.destroy();
                            return;   // all done
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // This dispatcher has become useless.
            deactivate();
            if (e instanceof Error) {
                throw (Error)e;
            }
        }
    }
}
