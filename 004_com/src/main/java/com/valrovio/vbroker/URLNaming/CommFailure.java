package com.valrovio.vbroker.URLNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/** The CommFailure exception.
 *
 * Thrown by <tt>Resolver.register_url</tt> and
 * <tt>Resolver.force_register_url</tt> when the httpd cannot be
 * reached.
 *
 */

public final class CommFailure extends org.omg.CORBA.UserException {
  /**
   * "prints" the value of this object
   */
  public String toString() {
    // Printed by inserting itself into an Any, so the text follows the ORB's Any formatting.
    Any any = ORB.init().create_any();
    com.valrovio.vbroker.URLNaming.CommFailureHelper.insert(any, this);
    return any.toString();
  }
}
