/*
 * Accepts connections for one adapter on a daemon thread. listen resolves the profile's protocol,
 * opens a listener through its connection factory and starts the thread. run then hands each
 * accepted connection to the adapter until shutdown sets _shutdown and ends the blocked accept.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.util.DaemonThread;

import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.SystemException;

/**
 * Listens for incoming connections and hands them to the adapter.
 */

class NormalAdapterListener implements AdapterImpl.AdapterListener, Runnable, OrbObject {
    private ORB _orb;
    private Thread _listenerThread;
    private AdapterImpl _adapter;
    private ProtocolManager.Protocol _protocol;
    private ConnectionFactory.Listener _listener;

    public void init(ORB orb, Object[] objects) {
        _orb = orb;
        _adapter = (AdapterImpl) objects[0];
    }

    public void listen(Adapter adapter, TaggedProfile profile) {
        _protocol = _orb.protocolManager().getProtocol(profile);

        // A profile that no installed protocol handles is reported at once as OBJ_ADAPTER.
        if(_protocol == null) {
            throw new OBJ_ADAPTER("Unknown protocol: "+ profile);
        }

        _listener = _protocol.connectionFactory().listen(profile);

        _listenerThread = new DaemonThread(this);
        _listenerThread.start();
    }

    public void run() {
        Connection connection;

        while(! _shutdown) {

            try {
                // Blocks until a client connects or the listener is destroyed.
                connection = _listener.accept();

                if(_orb.debug)
                    _orb.println("NormalAdapterListener: new connection: "+connection);

                _adapter.newConnection(connection);
            } catch(SystemException ex) {
                // After shutdown an exception is the expected result of destroying the listener,
                // so the thread just ends.
                if(_shutdown)
                    return;

                if(_orb.debug) {
                    _orb.println("NormalAdapterListener caught exception: "+ex);
                    ex.printStackTrace();
                }

                // Otherwise the adapter is asked to detach an aged connection and the loop accepts
                // again; the thread ends only through shutdown.
                _adapter.detachAgedConnection();
            }
        }
    }

    public void connectionCompleted(Connection connection) {}

    public void shutdown() {

        // Set first so that the run loop, woken by its failing accept, sees the flag and exits.
        _shutdown = true;

        // On runtimes other than JDK 1.1 the thread is not interrupted; destroying the listener
        // ends its blocked accept.
        if(!_orb.runningJDK_1_1 ) {
            if(_listener != null)
                _listener.destroy();
            return;
        }

        if(_orb.debug)
            _orb.println("NormalAdapterListener shut down");

        if(_listenerThread != null)
            _listenerThread.interrupt();

        _listener.destroy();
    }

    public TaggedProfile listenEndpoint() {
        return _listener.listenEndpoint();
    }

    private boolean _shutdown = false;

}
