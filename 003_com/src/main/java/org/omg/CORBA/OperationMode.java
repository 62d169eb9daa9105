/*
 * Enumeration of two operation modes held as shared singleton instances, so callers may compare
 * them by reference; from_int maps 0 and 1 back to them.
 */
package org.omg.CORBA;

public final class OperationMode
{
	public static final int _OP_NORMAL = 0;
	public static final OperationMode OP_NORMAL = new OperationMode(_OP_NORMAL);
	public static final int _OP_ONEWAY = 1;
	public static final OperationMode OP_ONEWAY = new OperationMode(_OP_ONEWAY);

	public int value()
	{
		return _value;
	}

	public static OperationMode from_int(int value)
	{
		switch (value)
		{
			case _OP_NORMAL :			return OP_NORMAL;
			case _OP_ONEWAY :			return OP_ONEWAY;
			default:
				// Any value other than 0 or 1, such as 2 or -1, raises BAD_PARAM.
				throw new org.omg.CORBA.BAD_PARAM( "Enum out of range: [0..1]: " + value );
		}
	}

	private int _value;

	/**
	 * Only used from within the static final OperationMode definitions
	 * in this class definition.
	 */
	private OperationMode (int i)
	{
		_value = i;
	}

}
