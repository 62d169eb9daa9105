/*
 * TCP socket that reads its no-delay and timeout settings from ORB properties at init, then
 * applies them to every socket given to setOptions.
 */
package com.valrovio.vbroker.orb;

import java.net.Socket;

import org.omg.CORBA.COMM_FAILURE;

public class SmartTcpSocket extends TcpSocket implements OrbObject {
    public void init(ORB orb, Object[] args)
    {
        _noDelay = orb.getPropertyManager().getBoolean("ORBtcpNoDelay");
	_timeout = orb.getPropertyManager().getInt("ORBtcpTimeout");
    }

    public void setOptions(Socket socket)
    {
	try {
	    // setSoTimeout takes milliseconds, and 0 means reads wait forever; any failure here
	    // becomes COMM_FAILURE.
	    socket.setSoTimeout(_timeout);
	    socket.setTcpNoDelay(_noDelay);
	}
	catch(Exception ex) {
	    throw new COMM_FAILURE("Failed to set options: "+ex);
	}
    }

    boolean _noDelay;
    int _timeout;
}
