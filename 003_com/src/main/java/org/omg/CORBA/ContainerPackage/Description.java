package org.omg.CORBA.ContainerPackage;

/**
 * Plain data holder; every field starts null and is filled by DescriptionHelper.read.
 */
public final class Description
{
	public org.omg.CORBA.Contained contained_object = null;
	public org.omg.CORBA.DefinitionKind kind = null;
	public org.omg.CORBA.Any value = null;
	public Description ()
	{
	}
	/**
	 * Stores the arguments as given; kind and value describe contained_object.
	 */
	public Description (org.omg.CORBA.Contained contained_object, org.omg.CORBA.DefinitionKind kind, org.omg.CORBA.Any value)
	{
		this.contained_object = contained_object;
		this.kind = kind;
		this.value = value;
	}
}
