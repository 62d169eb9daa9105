/*
 * Manages outgoing and incoming IIOP connections over BaseSocket, keeping outgoing sockets in the
 * ORB's shared sockets() map keyed by IiopEndpoint. connect and removeEntry both derive the key
 * through check, so an entry put by one is found by the other, and every access to the map is
 * synchronized on the map itself. read and write move raw bytes. On an I/O error they remove this
 * socket from the pool before throwing COMM_FAILURE, so the next connect opens a new socket.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.IIOP.ProfileBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Enumeration;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INTERNAL;

/**
 * This class abstracts the connections that IIOP knows about, on top of
 * a BaseSocket.
 */

public
class IiopStream {

    /**
     * Once the BOA is listening, a target whose port and host are both local is rejected with
     * INTERNAL; under restricted security the host to dial becomes the locator address, while the
     * port stays the profile's.
     */
    private static String check(ORB orb,
                                String hostName,
                                int portNumber) {

        // Make sure that we don't connect back to ourselves.
        // Under restricted security all connections go to the locator address.

        if (orb.boaInitialized() &&
            orb.isLocalPort(portNumber) && orb.isLocalHost(hostName)) {
            throw new INTERNAL("Should never establish a connection to myself");
        }
        return orb.securityRestricted() ? orb.locatorAddr() : hostName;
    }

    static void removeEntry(ORB orb, ProfileBody profileBody) {
        int portNumber = orb.getPort(profileBody);
        String hostName = profileBody.host;
        // The key is built exactly as in connect, otherwise the removal would miss the pooled
        // entry.
        String connectHostName = check(orb, hostName, portNumber);
        synchronized (orb.sockets()) {
            orb.sockets().remove(new IiopEndpoint(connectHostName,
                                                  portNumber));
        }
    }

    /*
     * Removes this socket from the pool.
     */

    private void disconnect() {
        synchronized (_orb.sockets()) {
            // The socket's key is not stored, so the map is searched for the entry whose value is
            // this very socket, and only the first match is removed.
            Enumeration sokets = _orb.sockets().keys();
            while (sokets.hasMoreElements()) {
                IiopEndpoint iiopEndpoint = (IiopEndpoint)
                    sokets.nextElement();
                Object value = _orb.sockets().get(iiopEndpoint);
                if (value == _socket) {
                    _orb.sockets().remove(iiopEndpoint);
                    break;
                }
            }
        }
    }

    /**
     * Is this stream connected to the host and port of this profile?
     */

    public boolean isFrom(ProfileBody profileBody) {
        boolean result;
        // Applies the same host substitution as check, so under restricted security any profile
        // with a matching port counts as coming from this locator connection.
        if (_socket.getPortNumber() == _orb.getPort(profileBody) &&
            _socket.getHostName().equals(_orb.securityRestricted()
                                         ? _orb.locatorAddr()
                                         : profileBody.host)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static IiopStream connect(ORB orb, ProfileBody profileBody) {

        // Reuse a pooled socket for the endpoint if it is still usable,
        // otherwise open a new one.

        int portNumber = orb.getPort(profileBody);
        String hostName = profileBody.host;
        String connectHostName = check(orb, hostName, portNumber);

        synchronized (orb.sockets()) {
            IiopEndpoint iiopEndpoint = new IiopEndpoint(connectHostName,
                                                         portNumber);
            BaseSocket _socket = (BaseSocket)
                orb.sockets().get(iiopEndpoint);

            if (_socket == null) {
                _socket = BaseSocket.connect(orb, connectHostName, portNumber);
                orb.sockets().put(iiopEndpoint, _socket);
            } else {
                // A cached socket is probed by calling available on its input; on IOException the
                // entry is dropped, and the recursive call then finds no entry and opens a new
                // socket, re-entering the map's monitor already held.
                try {
                    InputStream intest = _socket.getInputStream();
                    intest.available();
                } catch (java.io.IOException e) {
                    orb.sockets().remove(iiopEndpoint);
                    return connect(orb, profileBody);
                }
            }
            return new IiopStream(orb, _socket, false);
        }
    }

    public static IiopStream accept(ORB orb,
                                    ServerSocket serverSocket) {
        // Accepted sockets are never put into the pool.
        return new IiopStream(orb,
                              BaseSocket.accept(orb, serverSocket),
                              true);
    }

    public IiopStream(ORB orb, BaseSocket _socket, boolean isIncoming) {
        _orb = orb;
        _isIncoming = isIncoming;
        this._socket = _socket;
    }

    public void close() {
        _socket.close();
    }

    public BaseSocket socket() {
        return _socket;
    }

    public void socket(BaseSocket _socket) {
        this._socket = _socket;
    }

    public String toString() {
        String result = "IiopStream[";
        if (_isIncoming) {
            result += "incoming";
        } else {
            result += "outgoing";
        }
        result += ",socket=" + _socket + "]";
        return result;
    }

    void read(byte[] bytes, int offset, int length) {
        try {
            InputStream input = _socket.getInputStream();
            while (length > 0) {
                // A read may return fewer bytes than requested, so the loop continues until length
                // bytes have arrived; -1 means the peer has closed the connection.
                int delta = input.read(bytes, offset, length);
                if (delta == -1) {
                    throw new IOException("Peer disconnected socket");
                }
                length -= delta;
                offset += delta;
            }
        } catch (IOException e) {
            // Dropping the socket from the pool before throwing keeps later connects from reusing
            // it.
            disconnect();
            throw new COMM_FAILURE(e.toString());
        }
    }

    void write(byte[] bytes, int offset, int length) {
        try {
            OutputStream poutput = _socket.getOutputStream();
            poutput.write(bytes, offset, length);
            // Flushing after every write sends each message immediately.
            poutput.flush();
        } catch (IOException e) {
            disconnect();
            throw new COMM_FAILURE(e.toString());
        }
    }

    private ORB _orb;
    private boolean _isIncoming;
    private BaseSocket _socket;

}
