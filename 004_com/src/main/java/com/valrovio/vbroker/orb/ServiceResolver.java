/*
 * Produces an object reference for a service from a given ORB.
 */
package com.valrovio.vbroker.orb;

public interface ServiceResolver {

  public org.omg.CORBA.Object resolve(org.omg.CORBA.ORB orb);

}
