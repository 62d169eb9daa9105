/*
 * Plain struct of two strings, object name and host; toString renders it by inserting it into an
 * Any from the singleton ORB.
 */
package com.valrovio.vbroker.orb;

public final class LocatorProfileBody{
    public String object_name;
    public String host;

    public LocatorProfileBody() {
    }

    public LocatorProfileBody( String __object_name, String __host ) {
        object_name = __object_name;
        host = __host;
    }

    public String toString() {
        org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
        LocatorProfileBodyHelper.insert( any, this );
        return any.toString();
    }
}
