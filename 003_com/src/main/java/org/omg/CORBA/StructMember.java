package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by StructMemberHelper.read.
 */
public final class StructMember
{
	public String name = null;
	public org.omg.CORBA.TypeCode type = null;
	public org.omg.CORBA.IDLType type_def = null;
	public StructMember ()
	{
	}
	/**
	 * type_def may be null when only the TypeCode is known, as NameValuePairHelper passes.
	 */
	public StructMember (String name, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType type_def)
	{
		this.name = name;
		this.type = type;
		this.type_def = type_def;
	}
}
