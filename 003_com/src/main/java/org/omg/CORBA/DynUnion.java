/*
 * Dynamic union access: the default flag, the active member name, and the discriminator and member
 * as DynAny with their kinds.
 */
package org.omg.CORBA;

public interface DynUnion extends DynAny {
	boolean set_as_default();
	void set_as_default(boolean value);
	String member_name();
	void member_name(String value);
	DynAny discriminator();
	TCKind discriminator_kind();
	DynAny member();
	TCKind member_kind();
}
