/*
 * Complete description of an interface: its identity strings, operation and attribute
 * descriptions, base-interface ids and TypeCode, all held in public fields.
 */
package org.omg.CORBA.InterfaceDefPackage;

/**
 * Plain data holder; every field starts null and is filled by FullInterfaceDescriptionHelper.read.
 */
public final class FullInterfaceDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public org.omg.CORBA.OperationDescription[] operations = null;
	public org.omg.CORBA.AttributeDescription[] attributes = null;
	/**
	 * Base interfaces are held here as id strings, not as InterfaceDef references.
	 */
	public String[] base_interfaces = null;
	public org.omg.CORBA.TypeCode type = null;
	public FullInterfaceDescription ()
	{
	}
	/**
	 * Each argument is stored as given; the arrays are kept by reference, not copied.
	 */
	public FullInterfaceDescription (String name, String id, String defined_in, String version, org.omg.CORBA.OperationDescription[] operations, org.omg.CORBA.AttributeDescription[] attributes, String[] base_interfaces, org.omg.CORBA.TypeCode type)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.operations = operations;
		this.attributes = attributes;
		this.base_interfaces = base_interfaces;
		this.type = type;
	}
}
