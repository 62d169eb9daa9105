package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by ParameterDescriptionHelper.read.
 */
public final class ParameterDescription
{
	public String name = null;
	public org.omg.CORBA.TypeCode type = null;
	public org.omg.CORBA.IDLType type_def = null;
	public org.omg.CORBA.ParameterMode mode = null;
	public ParameterDescription ()
	{
	}
	/**
	 * Both type and type_def describe the parameter type; nothing here checks that they agree.
	 */
	public ParameterDescription (String name, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType type_def, org.omg.CORBA.ParameterMode mode)
	{
		this.name = name;
		this.type = type;
		this.type_def = type_def;
		this.mode = mode;
	}
}
