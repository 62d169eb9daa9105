package org.omg.CORBA.ContainedPackage;

/**
 * Plain data holder; every field starts null and is filled by DescriptionHelper.read.
 */
public final class Description
{
	public org.omg.CORBA.DefinitionKind kind = null;
	public org.omg.CORBA.Any value = null;
	public Description ()
	{
	}
	/**
	 * Stores both references as given, without null checks.
	 */
	public Description (org.omg.CORBA.DefinitionKind kind, org.omg.CORBA.Any value)
	{
		this.kind = kind;
		this.value = value;
	}
}
