/*
 * Gets or sets a dynamic enum's value as a string or int.
 */
package org.omg.CORBA;

public interface DynEnum extends DynAny {
	void value_as_string(String value);
	String value_as_string();
	void value_as_ulong(int value);
	int value_as_ulong();
}
