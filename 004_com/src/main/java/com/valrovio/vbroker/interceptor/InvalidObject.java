/*
 * User exception with no fields; toString renders it through an Any filled by its helper.
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.ORB;

public final class InvalidObject extends org.omg.CORBA.UserException {
    public String toString() {
        org.omg.CORBA.Any any = ORB.init().create_any();
        InvalidObjectHelper.insert(any, this);
        return any.toString();
	}
}
