/*
 * Listens for incoming IIOP connections on its own daemon thread. init opens the server socket and
 * starts the thread, and run loops accepting connections, handing each one to a new daemon
 * BoaStreamThread along with the current protocol handler class. In a Netscape browser, init
 * records which network privileges are enabled, and run enables exactly those around every accept
 * and reverts them afterwards. An IOException while opening the socket becomes INITIALIZE, and a
 * CORBA SystemException ends the accept loop after printing its stack trace.
 */
package com.valrovio.vbroker.CORBA;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import netscape.security.PrivilegeManager;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.SystemException;

class NormalBoaHelper extends Thread
    implements BoaHelper {

    public final void init(ORB orb, Object[] args) {
        _orb = orb;
        try {

            // The privilege checks run only when the browser.vendor property names Netscape;
            // elsewhere all three flags stay false.
            String bvendor = System.getProperty("browser.vendor");
            if ((bvendor != null) &&
                (bvendor.indexOf("Netscape") != -1)) {

                // need to check for security
                //
                if (SecurityManager.isPrivilegeEnabled("UniversalConnect")) {
                    hasConnect = true;
                }
                if (SecurityManager.isPrivilegeEnabled("UniversalAccept")) {
                    hasAccept = true;
                }
                if (SecurityManager.isPrivilegeEnabled("UniversalListen")) {
                    hasListen = true;
                }
            }

            String ip_addr_str = _orb.getString("OBJECT_ADAPTER_ADDRESS");
             // When OBJECT_ADAPTER_ADDRESS is set, the socket binds only to that address with a
             // backlog of 50; otherwise it listens on all local addresses.
             if (ip_addr_str != null) {
                InetAddress addr = InetAddress.getByName(ip_addr_str);
                _serverSocket = new ServerSocket(_orb.oaPort(), 50, addr);
            }
            else {
                _serverSocket = new ServerSocket(_orb.oaPort());
            }
        } catch (IOException e) {
            throw new INITIALIZE(e.toString());
        }
        // As a daemon, this listener does not keep the JVM alive, and the thread starts only after
        // the socket is open, so run never sees a missing socket.
        setDaemon(true);
        start();
    }

    public void setProtocolHandler(Class handlerClass) {
        // The field is read each time a connection is accepted rather than being captured at init.
        _handlerClass = handlerClass;
    }

    public int portNumber() {
        // Reports the bound port, which differs from oaPort() when that is 0 and the system picks
        // a free port.
        return _serverSocket.getLocalPort();
    }

    public int streamId() {
        return -1;
    }

    public void run() {
        try {
            // The loop has no exit other than an exception.
            while (true) {
                IiopStream iiopStream;
                // The vendor property is re-read on each pass, but the privilege flags are fixed
                // at init.
                String bvendor = System.getProperty("browser.vendor");
                if ((bvendor != null) &&
                    (bvendor.indexOf("Netscape") != -1)) {

                    // need to check for security
                    //
                    if (hasConnect) {
                        PrivilegeManager.enablePrivilege("UniversalConnect");
                    }
                    if (hasListen) {
                        PrivilegeManager.enablePrivilege("UniversalListen");
                    }
                    if (hasAccept) {
                        PrivilegeManager.enablePrivilege("UniversalAccept");
                    }
                }

                // Blocks until a client connects.
                iiopStream = IiopStream.accept(_orb, _serverSocket);

                if ((bvendor != null) &&
                    (bvendor.indexOf("Netscape") != -1)) {

                    // need to check for security
                    //
                    if (hasConnect) {
                        PrivilegeManager.revertPrivilege("UniversalConnect");
                    }
                    if (hasListen) {
                        PrivilegeManager.revertPrivilege("UniversalListen");
                    }
                    if (hasAccept) {
                        PrivilegeManager.revertPrivilege("UniversalAccept");
                    }
                }

                // Each connection gets its own thread, so the loop can return to accept at once.
                Thread boaStreamThread = new BoaStreamThread(_orb,
                                                             iiopStream,
                                                             _handlerClass);
                boaStreamThread.setDaemon(true);
                boaStreamThread.start();
            }
        } catch (SystemException e) {
            e.printStackTrace();
        }
    }

    private ORB _orb;
    private ServerSocket _serverSocket;
    Class _handlerClass;

    // flags for Netscape Security
    //
    private boolean hasConnect = false;
    private boolean hasListen = false;
    private boolean hasAccept = false;

}
