/*
 * Remote interface of the gatekeeper alias manager, which Bridge calls for several tasks. It
 * locates objects, imports stubs and exports server objects under aliases. It also reports the
 * remote banner and host details, and gives the address that callback streams connect to.
 */
package com.valrovio.vbroker.gatekeeper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface AliasManager extends org.omg.CORBA.Object
{
    public org.omg.CORBA.Object locate(String host, String sid,
                         String hint, boolean proxy);

    public org.omg.CORBA.Object importOrbProxyAs(org.omg.CORBA.Object stub, String[] sid, boolean proxy);

    public org.omg.CORBA.Object exportWebServerAs(org.omg.CORBA.Object obj, String[] sid,
                                    int port);
    public void deactivateWebServer(org.omg.CORBA.Object obj);

    public void getEnv(StringHolder orbBanner,
                       StringHolder hostName, 
                       StringHolder machineInfo);

    public void getEndpoint(StringHolder host, IntHolder port);
}
