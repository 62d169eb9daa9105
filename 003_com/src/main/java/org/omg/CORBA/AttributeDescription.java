/*
 * Record describing one attribute: its name, its repository id, the id of the definition it
 * belongs to, its version, its TypeCode and its access mode.
 */
package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by AttributeDescriptionHelper.read.
 */
public final class AttributeDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public org.omg.CORBA.TypeCode type = null;
	public org.omg.CORBA.AttributeMode mode = null;
	public AttributeDescription ()
	{
	}
	/**
	 * Stores each argument as given, without checks, so a null argument leaves its field null.
	 */
	public AttributeDescription (String name, String id, String defined_in, String version, org.omg.CORBA.TypeCode type, org.omg.CORBA.AttributeMode mode)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.type = type;
		this.mode = mode;
	}
}
