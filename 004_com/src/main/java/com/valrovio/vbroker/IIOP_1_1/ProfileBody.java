package com.valrovio.vbroker.IIOP_1_1;

/**
 * An IDL struct representing the body of an IIOP 1.1 IOR
 * profile.
 * 
 */
public final class ProfileBody
{ 
	/**
	 * The version of IIOP to use for this request.
	 * 
	 */
    public com.valrovio.vbroker.GIOP.Version iiop_version;
    /**
     * The host to send this request to.
     * 
     */
    public String host;
    /**
     * The port at which this request can be reached.
     * 
     */
    public short port;
    /**
     * A unique key used by the server to locate the servant
     * target for this request.
     * 
     */
    public byte[] object_key;
    /**
     * The tagged components of this profile.
     * 
     */
    public com.valrovio.vbroker.IOP.TaggedComponent[] components;

    /**
     * Unnamed constructor.
     * 
     */
    public ProfileBody()
    {
    }

    /**
     * Named constructor.
     * 
     */
    public ProfileBody(com.valrovio.vbroker.GIOP.Version argiiop_version, String arghost, short argport, byte[] argobject_key, com.valrovio.vbroker.IOP.TaggedComponent[] argcomponents)
    {
        iiop_version = argiiop_version;
        host = arghost;
        port = argport;
        // Arrays are stored by reference, not copied.
        object_key = argobject_key;
        components = argcomponents;
    }
	/**
	 * Return a string representation of this struct.
	 * 
	 */
    public final String toString()
	{
		// Renders the profile through an Any; the helper's write throws if iiop_version is null.
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

		org.omg.CORBA.Any any = orb.create_any();
		ProfileBodyHelper.insert(any, this);
		return any.toString();
	}
}
