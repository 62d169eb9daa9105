/*
 * Wraps a java.net.Socket so the ORB can connect out, accept in, and read or write through one
 * BaseSocket type. The socket is set only by a doConnect form or doAccept, so the stream, address
 * and close methods need one of them to have run first. The connect, accept, stream, close and
 * clone methods rethrow any exception as COMM_FAILURE with its message. setOptions runs after each
 * connect or accept and does nothing here.
 */
package com.valrovio.vbroker.orb;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.omg.CORBA.COMM_FAILURE;

/**
 * TcpSocket implements a socket using the TCP transport.
 *
 */
public class TcpSocket extends BaseSocket
    implements OrbObject
{
    protected Socket _socket;

    public TcpSocket()
    {
    }

    public void init(ORB orb, Object[] data)
    {
    }

    public void doConnect(String host, int port)
    {
        try
        {
            // Name lookup and connecting both happen in this constructor, so an unknown host or
            // refused connection surfaces as COMM_FAILURE.
            _socket = new Socket(host, port);
            setOptions(_socket);
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public void doConnect(String localHost, int localPort,
                          String host, int port)
    {
        try
        {
            // Binds the local side to localHost and localPort before connecting to host and port.
            _socket = new Socket(host, port,
                               InetAddress.getByName(localHost), localPort);
            setOptions(_socket);
        }
        catch (Exception e)
        {
            // This path alone also prints the stack trace to standard output before rethrowing.
            e.printStackTrace(System.out);
            throw new COMM_FAILURE(e.toString());
        }
    }

    public void doAccept(ServerSocket serverSocket)
    {
        try
        {
            // Blocks until a client connects.
            _socket = serverSocket.accept();
            setOptions(_socket);
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public OutputStream getOutputStream()
    {
        try
        {
            return _socket.getOutputStream();
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public InputStream getInputStream()
    {
        try
        {
            return _socket.getInputStream();
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public void close()
    {
        try
        {
            _socket.close();
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }
    public String getHostName()
    {
        // Returns the peer's numeric address, not a resolved name.
        return _socket.getInetAddress().getHostAddress();
    }

    public int getPortNumber()
    {
        return _socket.getPort();
    }

    public String getLocalHostName()
    {
        return _socket.getLocalAddress().getHostAddress();
    }

    public int getLocalPortNumber()
    {
        return _socket.getLocalPort();
    }

    public Object clone()
    {
        try
        {
            TcpSocket sock = new TcpSocket();
            // Opens a new connection to the same remote address and port instead of reusing this
            // socket; setOptions is not called on it.
            sock._socket   = new Socket(getHostName(), getPortNumber());
            return sock;
        }
        catch (Exception e)
        {
            throw new COMM_FAILURE(e.toString());
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("TcpSocket[socket=");
        sb.append(_socket);
        sb.append("]");
        return sb.toString();
    }

    /**
     * A subclass can override this to set options on every connected or accepted socket.
     */
    protected void setOptions(Socket socket)
    {
    }
}
