/*
 * Connection over a replaceable BaseSocket that can be cloned and can report its local host and
 * port.
 */
package com.valrovio.vbroker.orb;

public interface SocketConnection extends Connection {
    BaseSocket socket();
    void socket(BaseSocket socket);
    Object clone();
    int getLocalPortNumber();
    String getLocalHostName();
}
