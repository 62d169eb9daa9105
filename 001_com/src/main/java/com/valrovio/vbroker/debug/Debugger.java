/*
 * Remote interface of the debugger: a process registers once under a name, then reports each
 * request and reply as raw bytes.
 */
package com.valrovio.vbroker.debug;

public interface Debugger extends org.omg.CORBA.Object {

    public void register_me(Process p, String name);

    public void send_request(Process p, org.omg.CORBA.Object o, byte[] b);

    public void receive_request(Process p, org.omg.CORBA.Object o, byte[] b);

    public void send_reply(Process p, org.omg.CORBA.Object o, String s, byte[] b);

    public void receive_reply(Process p, org.omg.CORBA.Object o, String s, byte[] b);

}
