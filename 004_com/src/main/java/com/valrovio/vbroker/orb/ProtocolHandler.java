/*
 * Handler given an ORB, then raw bytes for each Connection.
 */
package com.valrovio.vbroker.orb;

public interface ProtocolHandler
{
    void init(ORB orb);
    void handle(byte []bytes, Connection conn);
    boolean used();
}
