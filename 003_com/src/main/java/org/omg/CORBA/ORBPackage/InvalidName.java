/*
 * Checked IDL user exception that carries no data beyond its type.
 */
package org.omg.CORBA.ORBPackage;

import org.omg.CORBA.UserException;

public final class InvalidName extends UserException {
	public InvalidName() {
		super();
	}
}
