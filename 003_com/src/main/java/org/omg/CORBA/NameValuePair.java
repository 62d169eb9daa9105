package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by NameValuePairHelper.read.
 */
public final class NameValuePair
{
	public String id = null;
	public org.omg.CORBA.Any value = null;
	public NameValuePair ()
	{
	}
	/**
	 * Keeps the given Any itself, not a copy of it.
	 */
	public NameValuePair (String id, org.omg.CORBA.Any value)
	{
		this.id = id;
		this.value = value;
	}
}
