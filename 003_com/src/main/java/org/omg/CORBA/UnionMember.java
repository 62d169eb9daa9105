package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by UnionMemberHelper.read.
 */
public final class UnionMember
{
	public String name = null;
	public org.omg.CORBA.Any label = null;
	public org.omg.CORBA.TypeCode type = null;
	public org.omg.CORBA.IDLType type_def = null;
	public UnionMember ()
	{
	}
	/**
	 * label is the case label in an Any. type and type_def give the member type as TypeCode and as
	 * IDLType.
	 */
	public UnionMember (String name, org.omg.CORBA.Any label, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType type_def)
	{
		this.name = name;
		this.label = label;
		this.type = type;
		this.type_def = type_def;
	}
}
