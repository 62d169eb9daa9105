package com.valrovio.vbroker.URLNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/** The InvalidURL exception.
 *
 * Thrown by <tt>Resolver.locate</tt>, <tt>Resolver.register_url</tt>
 * and <tt>Resolver.force_register_url</tt> when the url is malformed
 * or, for registration, is not an <tt>http://</tt> url with a host
 * and a file.
 *
 */

public final class InvalidURL extends org.omg.CORBA.UserException {
  /**
   * "prints" the value of this object
   */
  public String toString() {
    // Printed by inserting itself into an Any, so the text follows the ORB's Any formatting.
    Any any = ORB.init().create_any();
    com.valrovio.vbroker.URLNaming.InvalidURLHelper.insert(any, this);
    return any.toString();
  }
}
