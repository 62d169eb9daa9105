/*
 * Per-connection protocol handler: initialize, read and dispatch messages, then destroy.
 */
package com.valrovio.vbroker.orb;

public interface ProtocolAdapter
{
    void initialize(Connection conn);
    
    Object readMessage(ThreadLocal state);
    void dispatchMessage(Object msg, ThreadLocal state);
    
    void destroy();
}
