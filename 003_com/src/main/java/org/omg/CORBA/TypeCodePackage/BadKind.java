/*
 * Thrown by TypeCode operations that do not apply to its kind.
 */
package org.omg.CORBA.TypeCodePackage;

import org.omg.CORBA.UserException;

public final class BadKind extends UserException {
	public BadKind() {
		super();
	}
}
