/*
 * Opens a server socket for the IIOP profile passed at init and records the bound host and actual
 * port as this listener's advertised endpoint.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;

public class SmartTcpListener extends TcpListener {
    public void init(ORB orb, Object[] args)
    {
	_orb = orb;
	_factory = (ConnectionFactory)args[0];
	// args holds the ConnectionFactory at index 0 and the profile at index 1; a profile that is
	// not IIOP raises INTERNAL.
	TaggedProfile pfile = (TaggedProfile)args[1];
	ProtocolManager.Protocol protocol = _orb.protocolManager().getProtocol(pfile);
	if (!(protocol instanceof IiopProtocol)) {
	    throw new INTERNAL();
	}
	_protocol = (IiopProtocol)protocol;
	ProfileBody profile = _protocol.profileBody(pfile);
	int port = _protocol.port(profile);
	try {
	    // A named host binds only that address, with a backlog of 50; a null or empty host is
	    // replaced by the ORB's local host and the socket binds all interfaces.
	    if (profile.host != null && !profile.host.equals("")) {
		InetAddress address = InetAddress.getByName(profile.host);

		_serverSocket = new ServerSocket(port, 50, address);
	    }
	    else {
		profile.host = _orb.getLocalHost();
		_serverSocket = new ServerSocket(port);
	    }
	} catch (IOException e) {
	    // Bind or lookup failures surface as INITIALIZE.
	    throw new INITIALIZE(e.toString());
	}
	// Writing the actual port back means a requested port of 0 advertises the port the system
	// chose.
	profile.port = (short)_serverSocket.getLocalPort();
	_endpoint = _protocol.taggedProfile(profile);
    }
}
