/*
 * A member-less CORBA user exception whose toString renders it through an Any filled by
 * NoHandlerHelper.
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class NoHandler
  extends 	org.omg.CORBA.UserException {

  public String toString() {
    ORB orb = ORB.init();
    Any any = orb.create_any();
    NoHandlerHelper.insert(any, this);
    return any.toString();
    }

}
