/*
 * User exception with no fields, raised by the dynamic-Any operations.
 */
package org.omg.CORBA.DynAnyPackage;

import org.omg.CORBA.UserException;

public final class TypeMismatch extends UserException {
	public TypeMismatch() {
		super();
	}
}
