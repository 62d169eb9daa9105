/*
 * Wraps a java.net.Socket as a TCP transport. doConnect opens an outgoing connection and doAccept
 * waits for an incoming one. One of the two must run first, because the stream, close and address
 * methods all use the socket that it sets. Exceptions from the connect, accept, stream and close
 * operations are rethrown as COMM_FAILURE carrying the original exception's text.
 */
package com.valrovio.vbroker.CORBA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.omg.CORBA.COMM_FAILURE;

public class TcpSocket
	extends BaseSocket
{
	private Socket _socket;

	public void doConnect(String hostName, int portNumber)
	{
		try {
			_socket = new Socket(hostName, portNumber);
		}
		catch (Exception e) {
			throw new COMM_FAILURE(e.toString());
			}
	}

	public void doAccept(ServerSocket server)
	{
		try {
			_socket = server.accept();
		}
		catch (Exception e) {
			throw new COMM_FAILURE(e.toString());
			}
	}

	public OutputStream getOutputStream()
	{
		try {
			return _socket.getOutputStream();
		}
		catch (Exception e) {
			throw new COMM_FAILURE(e.toString());
			}
	}
	public InputStream getInputStream()
	{
		try {
			return _socket.getInputStream();
		}
		catch (Exception e) {
			throw new COMM_FAILURE(e.toString());
			}
	}

	public void close()
	{
		try {
			_socket.close();
		}
		catch (Exception e) {
			throw new COMM_FAILURE(e.toString());
			}
	}
	/**
	 * Reports the remote peer's address. Before a connect or accept, _socket is null and these two
	 * methods throw NullPointerException without any conversion.
	 */
	public String getHostName()
	{
		return _socket.getInetAddress().getHostName();
		}
	public int getPortNumber()
	{
		return _socket.getPort();
		}

	public String toString() {
		return "TcpSocket[socket=" + _socket + "]";
		}

}
