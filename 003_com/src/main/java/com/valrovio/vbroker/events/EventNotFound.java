/*
 * CORBA user exception for an unknown event; its text comes from inserting itself into an Any.
 */
package com.valrovio.vbroker.events;

public final class EventNotFound extends org.omg.CORBA.UserException
{

    public String	toString()
    {
                org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
                EventNotFoundHelper.insert(any, this);
                return any.toString();
    }

}
