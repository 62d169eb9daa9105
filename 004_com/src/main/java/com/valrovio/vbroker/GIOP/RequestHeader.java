package com.valrovio.vbroker.GIOP;

import com.valrovio.vbroker.IOP.ServiceContext;

/**
 * A GIOP IDL struct.
 * The header for GIOP request packets.
 * 
 */
public final class RequestHeader
{ 

	/**
	 * The service contexts sent with this request.
	 * 
	 */
    public ServiceContext[] service_context;
    /**
     * Carried on the wire as a CDR unsigned long; ids at or above 2^31 appear here as negative
     * ints.
     */
    public int request_id;
    public boolean response_expected;
    /**
     * Neither array field is copied by the constructor or by the helper, so callers share whatever
     * array they pass in.
     */
    public byte[] object_key;
    public String operation;
    public byte requesting_principal[];

    /**
     * unnamed constructor
     * 
     */
    public RequestHeader()
    {
    }

    /**
     * named constructor
     * 
     */
    public RequestHeader(ServiceContext[] argservice_context, int argrequest_id, boolean argresponse_expected, byte[] argobject_key, String argoperation, byte[] argrequesting_principal)
    {
        service_context = argservice_context;
        request_id = argrequest_id;
        response_expected = argresponse_expected;
        object_key = argobject_key;
        operation = argoperation;
        requesting_principal = argrequesting_principal;
    }

	/**
	 * Return a string representation of this object.
	 * 
	 */
    public final String toString()
	{
		// Builds an Any through the singleton ORB and leaves the rendering to its toString; any
		// null field makes the marshal inside insert throw.
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
		org.omg.CORBA.Any any = orb.create_any();
		RequestHeaderHelper.insert(any, this);
		return any.toString();
	}
}
