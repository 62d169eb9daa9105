/*
 * Dynamic struct access: the current member's name and kind, plus all members as name-value pairs.
 */
package org.omg.CORBA;

import org.omg.CORBA.DynAnyPackage.InvalidSeq;

public interface DynStruct extends DynAny {
	String current_member_name();
	TCKind current_member_kind();
	NameValuePair[] get_members();
	void set_members(NameValuePair[] value) throws InvalidSeq;
}
