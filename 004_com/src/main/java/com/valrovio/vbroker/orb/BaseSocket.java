/*
 * Builds socket wrappers through the ORB and then opens them. Both connect and accept get an
 * instance from create, which stores the ORB in _orb before doConnect or doAccept runs, so an
 * override can use it there. The base open methods all throw INTERNAL, so a concrete subclass must
 * override whichever variant its callers use.
 */
package com.valrovio.vbroker.orb;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

import org.omg.CORBA.INTERNAL;

public abstract class BaseSocket implements Cloneable {

    protected ORB _orb;

    // the ORB supplies the socket implementation, depending on whether a proxy is in use
    private static BaseSocket create(ORB orb) {
	BaseSocket s = (BaseSocket) orb.create(orb.proxy() ? 20 : 19);
	s._orb = orb;
	return s;
    }

    public static BaseSocket connect(ORB orb, String hostName, int portNumber) {
	BaseSocket s = create(orb);
	s.doConnect(hostName,portNumber);
	return s;
    }

    public static BaseSocket accept(ORB orb, ServerSocket socket) {
	BaseSocket s = create(orb);
	s.doAccept(socket);
	return s;
    }

    public void doConnect(String hostName, int portNumber){
		throw new INTERNAL();
	}
    public void doAccept(ServerSocket socket){
		throw new INTERNAL();
	}

    public abstract OutputStream getOutputStream();
    public abstract InputStream getInputStream();
    public abstract void close();
    public abstract String getHostName();
    public abstract int getPortNumber();
    public abstract Object clone();

    /**
     * The four-argument form also takes a local host and port; the static connect never calls it,
     * so it is reached only directly.
     */
    public void doConnect(String localHost, int localPort, String hostName, int portNumber) {
		throw new INTERNAL();
	}

    public abstract String getLocalHostName(); 
    public abstract int getLocalPortNumber(); 
}
