/*
 * BoaHelper that, instead of listening on a port, opens one stream through the ORB's locator,
 * reads a 4-byte id from it as a long, and serves that stream on a daemon BoaStreamThread without
 * a protocol handler; it reports port 0 and rejects protocol handlers.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.INTERNAL;

class BrowserBoaHelper implements BoaHelper {
    public void init (ORB orb, Object[] args) {
        _orb = orb;
        IiopStream stream = _orb.locator().createStream();
        byte[] headerData = new byte[4];
        stream.read(headerData, 0, headerData.length);
        _streamId = _orb.newGiopInputStream(headerData).read_long();
        _boaThread = new BoaStreamThread(orb, stream, null);
        _boaThread.setDaemon(true);
        _boaThread.start();
    }

    public void setProtocolHandler (Class protocolHandler) {
        throw new INTERNAL();
    }

    public void join () throws InterruptedException {
        _boaThread.join();
    }

    public int portNumber () {
        return 0;
    }

    public int streamId () {
        return _streamId;
    }
    
    private Thread _boaThread;
    private int _streamId;
    private ORB _orb;
}
