/*
 * User exception with no fields, raised by the dynamic-Any operations.
 */
package org.omg.CORBA.DynAnyPackage;

import org.omg.CORBA.UserException;

public final class InconsistentTypeCode extends UserException {
	public InconsistentTypeCode() {
		super();
	}
}
