/*
 * Per-thread server call data (principal, target, connection, adapter); instance fetches it from
 * the ORB's thread-local store by class name and constructs one when none is found.
 */
package com.valrovio.vbroker.orb;

public class ServerThreadInfo
    extends com.valrovio.vbroker.orb.ThreadLocal
{
    public byte[]            principal;
    public org.omg.CORBA.Object     target;
    public Connection        connection;
    public Adapter           adapter;

    public ServerThreadInfo(ORB orb)
    {
	super(orb);
    }

    public static ServerThreadInfo
    instance(ORB orb)
    {
	ServerThreadInfo info =
	    (ServerThreadInfo)orb.getThreadLocalObject("com.valrovio.vbroker.orb.ServerThreadInfo");
	
	if (info == null) {
	    info = new ServerThreadInfo(orb);
	}
	return info;
    }
}
