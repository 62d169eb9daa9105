package com.valrovio.vbroker.IIOP_1_1;

/**
 * ProfileBody holder.
 * 
 */
public final class ProfileBodyHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * The ProfileBody object.
	 * 
	 */
    public ProfileBody value;

    /**
     * Unnamed constructor.
     * 
     */
    public ProfileBodyHolder() { }

    /**
     * Named constructor.
     * 
     */
    public ProfileBodyHolder(ProfileBody value) { this.value = value; }

    /**
     * Read an IIOP 1.1 IOR Profile from the named stream.
     * 
     */
    public void _read(org.omg.CORBA.portable.InputStream input)
	{
		// A major version other than 1 raises INV_OBJREF here.
		value = ProfileBodyHelper.read(input);
	}		

    /**
     * Write an IIOP 1.1 IOR Profile to the named stream.
     * 
     */
    public void _write(org.omg.CORBA.portable.OutputStream output)
	{
		// iiop_version must be set, and components must be set too when minor is 1.
		ProfileBodyHelper.write(output,value);
	}

    /**
     * Get the IDL type for this streamable value.
     * 
     */
    public org.omg.CORBA.TypeCode _type()
    {
    	// Gives the cached ProfileBody TypeCode.
    	return ProfileBodyHelper.type();
    }
  
}
