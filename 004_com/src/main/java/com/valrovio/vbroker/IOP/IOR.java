package com.valrovio.vbroker.IOP;

/**
 * IOP::IOR
 * 
 */
public final class IOR
{ 

	/**
	 * The repository type id of the referenced object.
	 * 
	 */
    public String type_id;
    /**
     * The tagged profiles of the referenced object.
     * 
     */
    public com.valrovio.vbroker.IOP.TaggedProfile[] profiles;

    /**
     * Unnamed constructor
     * 
     */
    public IOR()
    {
    }

    /**
     * Named constructor
     * 
     */
    public IOR(String argtype_id, com.valrovio.vbroker.IOP.TaggedProfile[] argprofiles)
    {
        type_id = argtype_id;
        profiles = argprofiles;
    }

	/**
	 * Get the string representation of this IOR.
	 * 
	 */
    public final String toString()
	{
		// The string form comes from an Any; null type_id or profiles fails while it is
		// marshalled.
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
		org.omg.CORBA.Any any = orb.create_any();
		IORHelper.insert(any, this);
		return any.toString();
	}
}
