package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by ExceptionDescriptionHelper.read.
 */
public final class ExceptionDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public org.omg.CORBA.TypeCode type = null;
	public ExceptionDescription ()
	{
	}
	/**
	 * Stores the arguments as given. Unlike ConstantDescription, it has no value field.
	 */
	public ExceptionDescription (String name, String id, String defined_in, String version, org.omg.CORBA.TypeCode type)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.type = type;
	}
}
