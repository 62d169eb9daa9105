package com.valrovio.vbroker.services.ORBManager.AttributeSetPackage;

/**
 * One named attribute of an AttributeSet: its id, its value as an Any, and whether it may be set.
 */
public final class Attribute {
	/**
	 * Public fields with no constructor; id and value start null and is_readonly false.
	 */
	public String id;
	public org.omg.CORBA.Any value;
	public boolean is_readonly;
}
