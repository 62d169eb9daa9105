package com.valrovio.vbroker.orb;

import java.util.Vector;

/**
 * A pool of threads that can be used to perform Work.<br>
 * When Work is assigned to the pool, one of the following things happens:<br>
 * <ul>
 * <li> an idle thread is assigned the work
 * <li> a new thread is created to perform the work
 * <li> if there is a maximum number of threads specified, and the maximum has
 *	been reached, the work is put in a queue and executed when the next
 *	thread becomes available
 * </ul>
 * <br>
 * After completing a unit of Work, a thread idles for a given amount of
 * time, waiting to be assigned more Work.  If the thread is not 
 * assigned more Work when the idle time expires, the thread is removed 
 * from the pool and destroyed.  There is a minimum number of threads
 * for the pool and this minimum is respected when idle threads
 * are removed from the pool.
 */
public class ThreadPool extends WorkerThreadMonitor implements GarbageCollector.Collectable
{
    // The number of threads that are available to take work.
    private WorkerThread[] _availableThreads = new WorkerThread[100];
    /**
     * Count of idle threads; entries from 0 to _numAvailable-1 are valid and the array is used as
     * a stack.
     */
    private int _numAvailable;

    // All threads that have been allocated by this pool, available or not.
    private WorkerThread[] _pool = new WorkerThread[100];
    /**
     * Count of all threads created; only entries from 0 to _poolSize-1 of _pool are valid.
     */
    private int _poolSize;

    // The maximum number of threads that can be created to service work.  If
    // all threads are busy and this maximum has been reached, work must 
    // wait in a queue until the next thread becomes available.
    private int _maxThreads;

    // The minimum number of threads that are always ready to service work.  
    // Excess threads above the minimum are removed if they are idle for
    // more than _threadIdleTime.
    private int _minThreads;

    // The amount of time that an available thread will remain in the pool
    // idling, waiting to do work, before it is removed.
    private long _threadIdleTime = 5 * 60 * 1000;

    // A queue of work that is waiting to be done when all the threads are
    // busy and a maximum number of threads has been reached.
    private Vector _waiters = new Vector();

    // Reference to the time when the last garbage collection occurred.
    private long _lastCollectionTime =  System.currentTimeMillis();

    // Constructor
    public ThreadPool() { }

    /**
     * Thread garbage collection - kill idle threads.  When a thread finishes
     * a piece of work, it checks back in to the pool of available threads.
     * Each thread sits on the available queue for no more than
     * (_threadIdleTime x numThreads) time.  After that if it has not yet
     * been assigned additional work, it is removed from the pool of
     * available threads.  This effectively kills the thread by allowing
     * it's run() method to exit.
     */
    public synchronized void 
    collect(long currentTime)
    {
        // An idle time of zero disables collection, so threads are never reaped.
        if (_threadIdleTime == 0)
          return;

        // calculate the elapsed time since last collection check
        int elapsedTime = (int) (currentTime - _lastCollectionTime);

        // update the previous collection check time
        _lastCollectionTime = currentTime;

        // For each of the threads currently checked in, update their
        // idle time and kill the threads that have been idle too long and
        // won't violate the minimum thread count for the pool.
        for (int curThread = 0; curThread < _numAvailable; curThread++)
        {
            // Idle time is the elapsed time since the last collection check
            // plus the last idle time that the thread reported, if any.
            if (_availableThreads[curThread].idleTime(elapsedTime) >= _threadIdleTime &&
                _poolSize > _minThreads)
              removeThread(_availableThreads[curThread]);
        }
    }

    // Remove a thread from both the pool of available threads and
    // the master pool.
    private void removeThread(WorkerThread awol)
    {
        // Compaction of the pool array.
        for (int i = 0; i < _poolSize; i++)
        {
            if (_pool[i] == awol)
            {
                // Number of entries after index i to shift left; for example, with size 5 and i 1,
                // three entries move down.
                int newSize = _poolSize - i - 1; 
                if (newSize > 0)
                  System.arraycopy(_pool, i+1, _pool, i, newSize);
                _poolSize--;
                break;
            }
        }

        // Remove the thread from the available threads pool.
        for (int i = 0; i < _numAvailable; i++)
        {
            if (_availableThreads[i] == awol)
            {
                int newSize = _numAvailable - i - 1; 
                if (newSize > 0)
                  System.arraycopy(_availableThreads, i + 1,
                                   _availableThreads, i, newSize);
                _numAvailable--;
                break;
            }
        }

        // Tells the worker thread to end; it has already been removed from both arrays, so no more
        // work reaches it.
        awol.exit(0);
    }

    /**
     * Add the thread to the queue of threads ready to do work.<br>
     * An available thread assumes that if it does not receive work within
     * thre threshold threadIdleTime, it should kill itself.<br> If the
     * number of already allocated threads goes over the maximum, the
     * thread kills itself immediatly, rather than being put on the waiting
     * list.
     */
    public synchronized void available(WorkerThread thread)
    {
        // If our maximum number of threads has already been allocated, then
        // the thread should remove itself before it gets added to the
        // waiting list.
        if (_maxThreads != 0 && _poolSize > _maxThreads)
        {
          // A thread checking in while the pool is over the maximum is retired instead of being
          // made available.
          removeThread(thread);
          return;
        }

        // Put the thread in the pool of available threads.
        _availableThreads[_numAvailable++] = thread;

	// If any threads are waiting to be given work, wake one up and 
	// pull the work off the queue, if necessary.
        if (!_waiters.isEmpty())
        {
            // Hands the freed thread to the oldest queued caller; that caller loops back in
            // getThread and takes the thread off the stack.
            Work work = (Work)_waiters.firstElement();
            _waiters.removeElementAt(0); 
            synchronized (work)
            {
                work.setReady(true);
                work.notify();
            }
        }
    }

    // Expand and copy the old threads arrays to bigger ones.  Called when
    // the number of allocated threads exceeeds the capacity of the
    // thread arrays.
    private void expandThreadPool()
    {
        // expand the master pool
        int curSize = _pool.length;
        // Both arrays double to the same length so _availableThreads can always hold every pooled
        // thread.
        WorkerThread newPool[] = new WorkerThread[2 * curSize];
        System.arraycopy(_pool, 0, newPool, 0, curSize);
        _pool = newPool;

        // expand the available pool
        WorkerThread newAvailable[] = new WorkerThread[2 * curSize];
        System.arraycopy(_availableThreads, 0, newAvailable, 0,
                         _availableThreads.length);
        _availableThreads = newAvailable;
    }

    // Thread locking for thread allocation, protects the queue of available
    // threads, the total number of allocated threads, and the queue of
    // waiting work.  If all threads have been allocated and the maximum
    // has been reached, put the work in a queue until a thread is available
    // to pick it up.
    private WorkerThread 
    getThread(Work work)
    {
        // Loops because a woken waiter must compete for a thread again under the lock, and another
        // caller may take it first.
        while (true)
        {
            synchronized (this)
            {
                // no threads available
                if (_numAvailable <= 0)
                {
                    // no more can be allocated, wait for one after queuing
                    if (_maxThreads != 0 && _poolSize >= _maxThreads)
                    {
                        _waiters.addElement(work);
                        // Cleared while still holding the pool lock, so a notify from available()
                        // cannot be missed before the wait below.
                        work.setReady(false);
                    }
                    else
                    {
                        // Make sure there's room in the pool array to
                        // put the new thread.
                        if (_pool.length <= _poolSize)
                          expandThreadPool();

                        // create and start a new thread
                        WorkerThread t = _pool[_poolSize++] = new WorkerThread(this);
                        // New threads are returned directly without ever entering the available
                        // stack.
                        t.start();
                        return t;
                    }
                }
                else // ready to go
                  return _availableThreads[--_numAvailable];
            }

            // Not busy, but no room on the work queue - let the thread wait
            // until available() takes it off the waiters queue and onto the
            // working queue.
            synchronized (work)
            {
                // Waits until available() or minThreads() pulls this work off the queue;
                // interrupts are ignored.
                while (! work.isReady())
                {
                    try { work.wait(); }
                    catch ( InterruptedException e ) { }
                }
            }
        }
    }

    /**
     * Assign a thread to do the work.  Will create a new thread if
     * we haven't exceeded the maximum thread count for this thread
     * pool, otherwise will check if any threads are idle and 
     * waiting for work.  If no threads are idle, it waits until one is.
     */ 
    public WorkerThread
    doWork(Work work)
    {

        // May block while the pool is at its maximum and no thread is idle.
        WorkerThread thread = getThread(work);
        thread.doWork(work);

        return thread;
    }

    // Set minimum # of threads in the thread pool and create enough
    // threads to fill the pool, but wait if necessary until there are
    // free threads.
    public void minThreads(int count)
    {
        synchronized (this)
        {
            _minThreads = count;

            // If the min is more than the max, decrease the min.
            // zero max means unlimited.
            if (_maxThreads != 0 && _minThreads > _maxThreads)
                _minThreads = _maxThreads;

            // Expands as many times as needed so the arrays can hold the minimum.
            while (_pool.length <= _minThreads)
              expandThreadPool();

            while (_poolSize < _minThreads)
            {
               // Prestarted threads go straight onto the available stack, ready for work.
               WorkerThread t = _pool[_poolSize++] = new WorkerThread(this);
               t.start();
               _availableThreads[_numAvailable++] = t;

               // Check the queue of waiting work and pull one off, if 
               // necessary.  If we increased the number of threads under
               // load, we want to pick up as many as fast as possible.
               if (!_waiters.isEmpty())
               {
                   Work work = (Work)_waiters.firstElement();
                   _waiters.removeElementAt(0);
                   synchronized (work)
                   {
                       work.setReady(true);
                       work.notify();
                   }
               }
            }
        }
    }

    public void maxThreads(int count)
    {
	// Zero means unlimited. A nonzero maximum below the minimum is raised to the minimum.
	_maxThreads = count;

	// If the min is more than the max, increase the max.
	if (_maxThreads != 0 && _maxThreads < _minThreads)
	  _maxThreads = _minThreads;
    }


    // The amount of time in msec that a thread will stay idle on the
    // threadpool's available queue before it is killed.
    public void threadIdleTime(int msec)
    {
        // Zero turns off idle collection entirely (see collect).
        _threadIdleTime = msec;
    }

    // The number of allocated threads, both those currently working and
    // those currently available to take work.
    public int allocatedThreads()
    {
        return _poolSize;
    }
}
