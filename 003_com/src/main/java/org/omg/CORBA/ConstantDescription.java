/*
 * Record describing one constant: its name, its repository id, the id of the definition it belongs
 * to, its version, its TypeCode and its value in an Any.
 */
package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by ConstantDescriptionHelper.read.
 */
public final class ConstantDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public org.omg.CORBA.TypeCode type = null;
	public org.omg.CORBA.Any value = null;
	public ConstantDescription ()
	{
	}
	/**
	 * Keeps each argument as given, so the value Any is shared with the caller and not copied
	 * here.
	 */
	public ConstantDescription (String name, String id, String defined_in, String version, org.omg.CORBA.TypeCode type, org.omg.CORBA.Any value)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.type = type;
		this.value = value;
	}
}
