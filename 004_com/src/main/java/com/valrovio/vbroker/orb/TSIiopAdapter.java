/*
 * IIOP adapter that uses thread-session properties and creates one ThreadSessionDispatcher per
 * connection, without a shared pool.
 */
package com.valrovio.vbroker.orb;

import java.util.Properties;

public class TSIiopAdapter extends IiopAdapter implements Adapter.Factory {
    public Adapter create(String name)
    {
	return new TSIiopAdapter();
    }

    public void init(ORB orb, Properties props)
    {
	// Set before super.init so the base initialization sees this manager.
	_propertiesManager = new ThreadSessionPropertyManager(props);
	super.init(orb, props);
	_propertiesManager.addObserver(this);
    }

    public Adapter.Dispatcher createDispatcher(Connection connection)
    {
	return new ThreadSessionDispatcher(_orb, this, _protocol.createProtocolAdapter(this), connection);
    }
}
