/*
 * Reads or replaces all elements of a dynamic array as Anys.
 */
package org.omg.CORBA;

import org.omg.CORBA.DynAnyPackage.InvalidSeq;

public interface DynArray extends DynAny {
	Any[] get_elements();
	void set_elements(Any[] value) throws InvalidSeq;
}
