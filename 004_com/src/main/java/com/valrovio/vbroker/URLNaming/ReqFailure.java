package com.valrovio.vbroker.URLNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/** The ReqFailure exception.
 *
 * Thrown by <tt>Resolver.locate</tt>, <tt>Resolver.register_url</tt>
 * and <tt>Resolver.force_register_url</tt> when the url cannot be
 * read, when it does not contain an ior or when the http request
 * fails.
 *
 */



public final class ReqFailure extends org.omg.CORBA.UserException {
	/**
	 * "prints" the value of this object
	 */
	public String toString() {
		// Printed by inserting itself into an Any, so the text follows the ORB's Any formatting.
		Any any = ORB.init().create_any();
		com.valrovio.vbroker.URLNaming.ReqFailureHelper.insert(any, this);
		return any.toString();
	}
}
