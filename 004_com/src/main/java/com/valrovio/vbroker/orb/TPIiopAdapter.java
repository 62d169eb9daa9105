/*
 * IIOP adapter that runs requests on a thread pool. init creates the pool's property manager and
 * the AdapterThreadPool before the base initialization, then observes property changes. Each
 * created dispatcher adds a connection to the pool, and each completed one removes it.
 */
package com.valrovio.vbroker.orb;

import java.util.Properties;

public class TPIiopAdapter extends IiopAdapter implements Adapter.Factory {
    public Adapter create(String name)
    {
	return new TPIiopAdapter();
    }

    public void init(ORB orb, Properties props)
    {
	// Both are set before super.init so they already exist while the base initialization runs.
	_propertiesManager = new ThreadPoolPropertyManager(props);
        _threadPool = new AdapterThreadPool(orb, this);
        super.init(orb, props);
        _propertiesManager.addObserver(this);
    }

    public Adapter.Dispatcher createDispatcher(Connection connection)
    {
        // Paired with removeConnection in dispatcherCompleted, so the pool's count tracks live
        // dispatchers.
        _threadPool.addConnection();
        return new ThreadPoolDispatcher(this, _protocol.createProtocolAdapter(this), _threadPool, connection);
    }
    
    public void dispatcherCompleted(Adapter.Dispatcher disp)
    {
        super.dispatcherCompleted(disp);
        _threadPool.removeConnection();
    }
    
    public ThreadPool getThreadPool() {
        return _threadPool;
    }

    protected AdapterThreadPool _threadPool;
}
