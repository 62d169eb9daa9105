/*
 * Plain mutable holder for four string fields, name, id, defined_in and version, each null until
 * set by the four-argument constructor or directly.
 */
package org.omg.CORBA;

public final class ModuleDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public ModuleDescription ()
	{
	}
	public ModuleDescription (String name, String id, String defined_in, String version)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
	}
}
