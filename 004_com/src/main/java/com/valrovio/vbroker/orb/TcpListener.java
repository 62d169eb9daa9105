/*
 * Opens a server socket for one IIOP profile and turns each accepted client into an ORB
 * connection. init must run first: it binds the socket to the profile's port, then rewrites the
 * profile with the local host and the port actually bound, which listenEndpoint returns. Each
 * accept blocks in doAccept, then builds a Connection from the protocol, the new socket and the
 * factory passed to init.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.io.IOException;
import java.net.ServerSocket;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;

/**
 * This class is used internally to contain the ServerSocket that listens
 * for incomming client connections.
 *
 */
//CSTYLED
public class TcpListener
    implements ConnectionFactory.Listener, OrbObject
{
    protected ServerSocket _serverSocket;
    protected TaggedProfile _endpoint;
    protected ConnectionFactory _factory;
    protected IiopProtocol _protocol;
    protected ORB _orb;

    public void init(ORB orb, Object[] args)
    {
        _orb         = orb;
        // args must hold the ConnectionFactory at index 0 and the TaggedProfile to listen on at
        // index 1.
        _factory     = (ConnectionFactory)args[0];
        TaggedProfile profile = (TaggedProfile)args[1];
        ProtocolManager.Protocol prot = _orb.protocolManager().getProtocol(
                                                                    profile);
        // The port and host are read and rewritten through IiopProtocol's profile body, so any
        // other protocol is an INTERNAL error.
        if (!(prot instanceof IiopProtocol))
            throw new INTERNAL();
        _protocol    = (IiopProtocol)prot;
        ProfileBody pbody = _protocol.profileBody(profile);
        int port     = _protocol.port(pbody);
        try
        {
            // Port 0 lets the system pick a free port; a bind failure surfaces as INITIALIZE.
            _serverSocket = new ServerSocket(port);
        }
        catch (IOException e)
        {
            throw new INITIALIZE(e.toString());
        }

        // Update the profile body with real listen endpoint
        pbody.host = _orb.getLocalHost();
        // The cast keeps the low 16 bits, so port 40000 is stored as -25536.
        pbody.port = (short)_serverSocket.getLocalPort();
        _endpoint  = _protocol.taggedProfile(pbody);
    }

    public Connection accept()
    {
        BaseSocket socket = 
            (BaseSocket)_orb.create(19);
        socket.doAccept(_serverSocket);

        Object args[] = new Object[3];
        args[0] = _protocol;
        args[1] = socket;
        args[2] = _factory;

        return (Connection)_orb.create(27, args);
    }

    public TaggedProfile listenEndpoint()
    {
        return _endpoint;
    }

    public void destroy()
    {
        try
        {
            _serverSocket.close();
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("TcpListener[socket=");
        sb.append(_serverSocket);
        sb.append("]");
        return sb.toString();
    }
}
