package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by InterfaceDescriptionHelper.read.
 */
public final class InterfaceDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public String[] base_interfaces = null;
	public InterfaceDescription ()
	{
	}
	/**
	 * Keeps the caller's base_interfaces array itself, not a copy, so changing that array later
	 * changes this description.
	 */
	public InterfaceDescription (String name, String id, String defined_in, String version, String[] base_interfaces)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.base_interfaces = base_interfaces;
	}
}
