/*
 * Pairs a service context id with its data bytes, and keeps the array as given. toString formats
 * the pair by inserting it into a new Any through ServiceContextHelper.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::ServiceContext
 * 
 */
public final class ServiceContext
{ 

    public int context_id;
    public byte[] context_data;

    public ServiceContext()
    {
    }

    public ServiceContext(int argcontext_id, byte[] argcontext_data)
    {
        context_id = argcontext_id;
        context_data = argcontext_data;
    }

    public final String toString()
	{
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		ServiceContextHelper.insert(any, this);
		return any.toString();
	}
}
