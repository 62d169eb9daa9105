/*
 * IIOP connection over a BaseSocket. init receives the protocol, socket and factory; connect
 * decodes a profile into a host and port. read blocks until every requested byte arrives and write
 * flushes at once; on an IOException both close the socket and throw COMM_FAILURE. Connections
 * without a dialed profile build a peer profile lazily from the socket's remote address.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INTERNAL;

public class TcpConnection implements SocketConnection, OrbObject, Cloneable {
    public void init(ORB orb, Object[] args) {
	_orb = orb;
	// args must be the IiopProtocol, the BaseSocket and the ConnectionFactory, in that order; any
	// other first argument raises INTERNAL.
	if (args[0] instanceof IiopProtocol) {
	    _protocol = (IiopProtocol)args[0];
	    socket((BaseSocket)args[1]);
	    _factory = (ConnectionFactory)args[2];
	}
	else {
	    throw new INTERNAL("TcpConnecion requires IiopProtocol");
	}
    }

    public void connect(TaggedProfile pfile) {
	// The profile is recorded before dialing, so getPeerProfile returns it even if the connect
	// fails.
	_endpoint = pfile;
	ProfileBody profile = _protocol.profileBody(pfile);
	_socket.doConnect(profile.host, _protocol.port(profile));
    }

    public void connect(String localHost, int localPort, 
			TaggedProfile pfile) {
	_endpoint = pfile;
	ProfileBody profile = _protocol.profileBody(pfile);
	// Binds the local end to localHost:localPort before connecting to the profile's host and port.
	_socket.doConnect(localHost, localPort,
			  profile.host, _protocol.port(profile));
    }

    public void read(byte[] place, int offset, int size) {
	try {
	    int r;
	    InputStream is = getInputStream();
	    int nToRead = size;

	    if (_orb.debug) {
		_orb.print("Reading "+size+ " bytes at offset "+offset + " from "+ _socket+" ... ");
	    }
	    // One read may return fewer bytes than asked, so this loops. For example, size 12 might
	    // arrive as 5 bytes and then 7, with offset advancing by 5 in between.
	    while (nToRead > 0) {
		r = is.read(place, offset, nToRead);
		// End of stream before all bytes arrive is treated as a failure.
		if (r == -1) {
		    throw new IOException("Peer disconnected socket");
		}
		offset += r;
		nToRead -= r;
	    }
	    if (_orb.debug) {
		_orb.println("complete");
	    }
	}
	catch (IOException e) {
	    if (_orb.debug) {
		_orb.println("failed");
	    }
            // The socket is closed before the exception is thrown, so the connection cannot be
            // reused after a failed read or write.
            close();
	    throw new COMM_FAILURE(e.toString());
	}
    }

    public void write(byte[] b, int offset, int size) {
	try { 
	    OutputStream os = getOutputStream();
	    if (_orb.debug) {
		_orb.print("Writing "+ size+ " bytes at offset "+offset +" to " + _socket + " ... ");
	    }
	    os.write(b, offset, size);
            os.flush();
	    if (_orb.debug) {
		_orb.println("complete");
	    }
	}
	catch (IOException e) {
	    if (_orb.debug) {
		_orb.println("failed");
	    }
            close();
	    throw new COMM_FAILURE(e.toString());
	}
    }

    public void close() {
	_socket.close();
    }

    public boolean isPeerAlive() {
        try {
            InputStream is = getInputStream();
            // Only an IOException from available() marks the peer dead; a result of 0 still counts
            // as alive.
            is.available();
            return true;
        }
        catch (IOException e) {
        }
        return false;
    }

    public TaggedProfile getPeerProfile() {
        if (_endpoint == null) {
            // With no recorded endpoint, a GIOP 1.0 profile body is built from the socket's host
            // and port with an empty object key. It is then encoded as an encapsulation and tagged
            // 0, and cached.
            Version version = new Version( (byte) 1, (byte) 0 );

            ProfileBody profile =
                new ProfileBody(version,
                                _socket.getHostName(),
                                (short) _socket.getPortNumber(),
                                EMPTY_OBJECT_KEY,
                                null);

            GiopOutputStream www = _orb.newGiopOutputStream();

            www.write_boolean(false); // big endian
            ProfileBodyHelper.write(www, profile);
            _endpoint = new TaggedProfile(0,
                                          www.toByteArray()); 
        }
        return _endpoint;
    }

    public Object clone() {
	TcpConnection copy;
	try {
	    copy = (TcpConnection)super.clone();
	}
	catch (CloneNotSupportedException ex) {
	    throw new INTERNAL(ex.toString());
	}
	// The copy gets its own cloned socket and a fresh reference count of 1, so the original's
	// count is not shared.
	copy._socket = (BaseSocket)_socket.clone();
	copy._refCount = 1;
	return copy;
    }

    public BaseSocket socket() {
	return _socket;
    }

    public void socket(BaseSocket socket) {
	_socket = socket;
    }

    public OutputStream getOutputStream() {
	return _socket.getOutputStream();
    }

    public InputStream getInputStream() {
	return _socket.getInputStream();
    }

    public String getLocalHostName() {
        return _socket.getLocalHostName();
    }

    public int getLocalPortNumber() {
        return _socket.getLocalPortNumber();
    }

    public String toString() {
	return new String("TcpConnection["+
			  "socket="+_socket+
			  "]");
        
    }

    private ORB _orb;
    private IiopProtocol _protocol;
    private BaseSocket _socket;
    private TaggedProfile _endpoint;
    private ConnectionFactory _factory;
    /**
     * Starts at 1 for the creator's reference, and clone resets it to the same value.
     */
    private int _refCount = 1;

    private static final byte[] EMPTY_OBJECT_KEY =
        new byte[0];
}
