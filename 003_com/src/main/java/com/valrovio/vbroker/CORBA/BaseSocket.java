/*
 * Builds sockets for an ORB through two static factories, connect and accept, which ask the ORB
 * for a concrete subclass instance, attach the ORB and then call doConnect or doAccept. Subclasses
 * override these two hooks; the base versions raise INTERNAL. Callers then use the abstract
 * stream, close and address accessors.
 */
package com.valrovio.vbroker.CORBA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

import org.omg.CORBA.INTERNAL;

public abstract class BaseSocket {

// factory methods:

    private static BaseSocket create (ORB orb) {
        // 20 selects the proxy socket, 19 the plain socket
        BaseSocket socket = 
            (BaseSocket)orb.create((orb.proxy()) ? 20 : 19);
        // Set before doConnect or doAccept runs, so a subclass override can already reach the ORB.
        socket._orb = orb;
        return socket;
    }

    public static BaseSocket connect (ORB orb, String hostName, int portNumber) {
        BaseSocket socket = BaseSocket.create(orb);
        socket.doConnect(hostName, portNumber);
        return socket;
    }

    public static BaseSocket accept (ORB orb, ServerSocket server) {
        BaseSocket socket = BaseSocket.create(orb);
        socket.doAccept(server);
        return socket;
    }

    // default implementations, to be overridden by subclasses

    public void doConnect (String hostName, int portNumber) {
        throw new INTERNAL();
    }

    public void doAccept (ServerSocket server) {
        throw new INTERNAL();
    }

    // abstract methods

    public abstract OutputStream getOutputStream ();
    public abstract InputStream getInputStream ();
    public abstract void close ();
    public abstract String getHostName ();
    public abstract int getPortNumber ();

    // data elements
    protected ORB _orb;
}
