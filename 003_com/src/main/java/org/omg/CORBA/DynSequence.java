/*
 * Dynamic sequence access: a settable length plus whole-sequence get and set as Anys.
 */
package org.omg.CORBA;

import org.omg.CORBA.DynAnyPackage.InvalidSeq;

public interface DynSequence extends DynAny {
	int length();
	void length(int value);
	Any[] get_elements();
	void set_elements(Any[] value) throws InvalidSeq;
}
