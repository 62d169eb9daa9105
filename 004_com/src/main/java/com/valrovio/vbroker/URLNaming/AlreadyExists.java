package com.valrovio.vbroker.URLNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/** The AlreadyExists exception.
 *
 * Thrown by <tt>Resolver.register_url</tt> if an ior has been previously
 * registered at the same url.
 *
 */

public final class AlreadyExists extends org.omg.CORBA.UserException {
  /**
   * "prints" the value of this object
   */
  public String toString() {
    // Printed by inserting itself into an Any, so the text follows the ORB's Any formatting.
    Any any = ORB.init().create_any();
    com.valrovio.vbroker.URLNaming.AlreadyExistsHelper.insert(any, this);
    return any.toString();
  }
}
