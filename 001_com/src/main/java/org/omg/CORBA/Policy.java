/*
 * Declares a CORBA policy object that can be copied and destroyed.
 */
package org.omg.CORBA;

public interface Policy extends Object {
	Policy copy();

	void destroy();

}
