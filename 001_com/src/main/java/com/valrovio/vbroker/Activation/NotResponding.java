/*
 * NotResponding is a CORBA user exception with no fields, and toString prints it through an Any
 * that NotRespondingHelper fills.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;

public final class NotResponding extends UserException {
	public String toString() {
		ORB orb = ORB.init();
		Any any = orb.create_any();
		NotRespondingHelper.insert(any, this);
		return any.toString();
	}
}
