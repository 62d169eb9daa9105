package com.valrovio.vbroker.interceptor;

/** 
 * The ConnectionInfo struct conveys info about the binding: the host and
 * port of the connection.
 */
public final class ConnectionInfo 
{
  public String hostname;
  public int port;

  public ConnectionInfo() 
  {
  }

  public ConnectionInfo(String hostname, int port) 
  {
    // Neither value is checked; a null hostname or any int port is stored as given.
    this.hostname = hostname;
    this.port = port;
  }

  public String toString() 
  {
    org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
    ConnectionInfoHelper.insert(any, this);
    return any.toString();
  }
}
