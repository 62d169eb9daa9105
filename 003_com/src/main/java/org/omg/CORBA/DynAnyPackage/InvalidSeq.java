/*
 * User exception with no fields, raised by sequence-setting operations.
 */
package org.omg.CORBA.DynAnyPackage;

import org.omg.CORBA.UserException;

public final class InvalidSeq extends UserException {
	public InvalidSeq() {
		super();
	}
}
