/*
 * User exception with no fields, declared by ContextList item and remove.
 */
package org.omg.CORBA;

public final class Bounds extends UserException {
	public Bounds() {
		super();
	}
}
