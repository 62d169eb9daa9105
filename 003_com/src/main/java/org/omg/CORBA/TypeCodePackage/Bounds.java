/*
 * Thrown by TypeCode member lookups whose index is outside the members.
 */
package org.omg.CORBA.TypeCodePackage;

import org.omg.CORBA.UserException;

public final class Bounds extends UserException {
	public Bounds() {
		super();
	}
}
