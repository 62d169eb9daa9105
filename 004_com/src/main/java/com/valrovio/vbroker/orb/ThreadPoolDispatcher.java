package com.valrovio.vbroker.orb;

import org.omg.CORBA.OBJ_ADAPTER;

/**
 * This class handles all messages for a specific Connection using one 
 * virtual connection at a time, dicing up the threads.<br>
 * Each connection has one of these, which only allocates a thread
 * when a new request is detected.<br>
 */
public class ThreadPoolDispatcher implements Adapter.Dispatcher, Work
{
    private ThreadPool _threadPool;
    private ProtocolAdapter _pa;
    private Adapter _adapter;
    private int _requestCount;
    private long _lastUsed;
    
    /// Dispatcher state.
    private static final int Initial=0;
    private static final int Active=1;
    private static final int Holding=2;
    private static final int Deactivated=3;
    private static final int Deactivating=4;
    /**
     * State moves Initial to Active, between Active and Holding, then to Deactivating and finally
     * Deactivated; it never returns to Initial.
     */
    private int _state=Initial;
    private Thread _readerThread;
    private boolean _ready = true;
    /** Set on the threads dispatching a request of this dispatcher. */
    private final java.lang.ThreadLocal _dispatching = new java.lang.ThreadLocal();
    /** Set when a request deactivated its own dispatcher: the last request to end destroys it. */
    private boolean _destroyWhenDone;
   
    /**
     * The dispatcher is initialized with references to the Adapter that
     * holds it, the ProtocolAdapter that will do all the work (this
     * protocol-specific handler is initialized with the specified
     * connection), the threadPool that it uses to allocate threads, and the
     * connection it is to handle messages from.
     */
    public ThreadPoolDispatcher(Adapter adapter,
                            ProtocolAdapter pa,
                            ThreadPool threadPool,
                            Connection conn)
    {
        _adapter=adapter;
        _pa=pa;
        _pa.initialize(conn);
        _threadPool = threadPool;
    }

    public void setReady (boolean ready)
    {
        _ready = ready;
    }

    public boolean isReady()
    {
        return _ready;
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
            // Starts the first read on a pooled thread; each read later hands reading to another
            // thread.
            _readerThread = _threadPool.doWork(this);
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
            throw new OBJ_ADAPTER("Cannot hold() unless Dispatcher has been activated.");
        }
        _state=Holding;
    }

    /**
     * Hold the connection only if is it not used after the time argument.
     */
    public synchronized boolean holdIfNotUsedSince(long usedSinceTime)
    {
        // Only an idle dispatcher that has not been used after usedSinceTime is held.
        if (_requestCount > 0) {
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

        // interrupt the reading thread unless it's reading.
        if (_readerThread!=null)
        {
            // Interrupts the thread blocked reading the next message so it stops promptly.
            _readerThread.interrupt();
        }

        // A request of this dispatcher that deactivates it (a client shutting the ORB down) would
        // wait for itself: the dispatcher is let go now and destroyed once that request has replied.
        if (_dispatching.get() != null)
        {
            _destroyWhenDone = true;
            _adapter.dispatcherCompleted(this);
            return;
        }

        // Wait for requests to finish
        while (_requestCount > 0)
        {
            while (_state == Deactivating)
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
        }

        // Shutdown the dispatcher
        _pa.destroy();
        // Runs only after all requests are done, so the protocol adapter is not destroyed during a
        // dispatch.
        _adapter.dispatcherCompleted(this);
    }

    /**
     * Deactivate this dispatcher, only if 1) there are no current requests and
     * b) it has not been used since the time argument.<br> This is used by 
     * the connection cache to support the closeIdleConnection extension.
     */
    public synchronized boolean deactivateIfNotUsedSince(long usedSinceTime)
    {
        if (_requestCount > 0) {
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
    public synchronized boolean busy()
    {
        if (_requestCount <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /*
     * Return the time of the last use as milliseconds since midnight,
     * January 1, 1970 UTC.<br>
     * This is used by the connection cache to support the closeIdleConnection
     * VBSOCKET extension.
     */
    public synchronized long lastUsed() {
        return _lastUsed;
    }
          
    //
    // Read a single request from the connection and dispatch it,
    // allocating a new thread for future calls and handling hangup or
    // error conditions correctly.
    //
    
    public void run(ThreadLocal tls)
    {
        try
        {
	    // read a single message using the specified protocol
            Object theMessage=null;
	    theMessage=_pa.readMessage(tls);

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
                    // On deactivation the message already read is dropped and no new reader is
                    // started.
                    default:
                        // Deactivated or Deactivating
                        _readerThread = null;
                        return;
                    case Active:
                        // ready to dispatch
                        _readerThread = _threadPool.doWork(this);
                        _requestCount++;
                        break;
                    case Holding:
                        // Held messages wait here until activate() or deactivate() changes the
                        // state.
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
                _dispatching.set(this);
                _pa.dispatchMessage(theMessage,tls);
            }
            finally
            {
                _dispatching.remove();
                synchronized (this)
                {
                    _lastUsed = System.currentTimeMillis();

                    // Since we've now completed the request, decrement the
                    // total number active, and check if we were
                    // deactivating and should skip to the deactivated
                    // state.
                    _requestCount--;
                    // The last request to finish during deactivation moves the state on and wakes
                    // deactivate().
                    if (_requestCount==0 && _state==Deactivating)
                    {
                        _state=Deactivated;
                        notify();
                        if (_destroyWhenDone)
                            _pa.destroy();
                    }
                }
            }
        }
        catch (Throwable e)
	{
            // This dispatcher has become useless.
            deactivate();

            // Errors are thrown again after cleanup; other throwables end quietly once the
            // dispatcher is deactivated.
            if (e instanceof Error)
                throw (Error)e;
        }
    }
}
