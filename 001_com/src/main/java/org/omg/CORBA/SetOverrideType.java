/*
 * Two-value enumeration of override modes, each held as a single instance carrying its integer
 * code; from_int maps 0 and 1 back to those instances.
 */
package org.omg.CORBA;

public final class SetOverrideType
{
	public static final int _SET_OVERRIDE = 0;
	public static final SetOverrideType SET_OVERRIDE = new SetOverrideType(
			_SET_OVERRIDE);
	public static final int _ADD_OVERRIDE = 1;
	public static final SetOverrideType ADD_OVERRIDE = new SetOverrideType(
			_ADD_OVERRIDE);

	public int value()
	{
		return __value;
	}

	public static SetOverrideType from_int(int value)
	{
		switch (value)
		{
		case _SET_OVERRIDE:
			return SET_OVERRIDE;
		case _ADD_OVERRIDE:
			return ADD_OVERRIDE;
		default:
			// Any other code, for example 2 or -1, raises BAD_PARAM rather than creating a new
			// instance.
			throw new BAD_PARAM("Enum out of range: [0..1]: " + value);
		}
	}

	private int __value;

	/**
	 * Private, so the two constants are the only instances and == compares them.
	 */
	private SetOverrideType(int value)
	{
		__value = value;
	}
}
