/*
 * User exception with no fields; toString renders it by inserting it into an Any through its
 * helper.
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.ORB;

public final class HandlerExists extends org.omg.CORBA.UserException {
    public String toString() {
        org.omg.CORBA.Any any = ORB.init().create_any();
        HandlerExistsHelper.insert(any, this);
        return any.toString();
	}
}
