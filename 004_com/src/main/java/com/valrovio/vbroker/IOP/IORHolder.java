/*
 * Wraps one IOR as a Streamable; _read, _write and _type all delegate to IORHelper, and _read
 * replaces value with a new object.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOR Holder
 * 
 */
public final class IORHolder implements org.omg.CORBA.portable.Streamable
{
    public IOR value;

    public IORHolder() { }
    public IORHolder(IOR value) { this.value = value; }

    public void _read(org.omg.CORBA.portable.InputStream input)
	{
		value = IORHelper.read(input);
	}		

    public void _write(org.omg.CORBA.portable.OutputStream output)
	{
		IORHelper.write(output,value);
	}

    public org.omg.CORBA.TypeCode _type()
    {
    	return IORHelper.type();
    }
  
}
