/*
 * An abstract ORB-specific subclass of the CORBA BOA that adds no members.
 */
package com.valrovio.vbroker.orb;

public abstract class BOA extends org.omg.CORBA.BOA {
}
