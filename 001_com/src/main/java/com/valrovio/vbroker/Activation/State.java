/*
 * Models the three activation states as fixed singleton objects, each carrying the int that goes
 * on the wire, with from_int mapping a received int back to its instance.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class State
{
  private int __value;
  private State (int v)
  {
    __value = v;
  }
  public int value ()
  {
    return __value;
  }

  public static final int _ACTIVE = 0;
  public static final int _INACTIVE = 1;
  public static final int _WAITING_FOR_ACTIVATION = 2;
  public static final State ACTIVE = new State(_ACTIVE);
  public static final State INACTIVE = new State(_INACTIVE);
  public static final State WAITING_FOR_ACTIVATION = new State(_WAITING_FOR_ACTIVATION);

  public static State from_int( int v )
  {
    switch( v )
      {
      case _ACTIVE: return ACTIVE;
case _INACTIVE: return INACTIVE;
case _WAITING_FOR_ACTIVATION: return WAITING_FOR_ACTIVATION;
        default:
          // Any value outside 0 to 2 is rejected; for 5 the message reads "Enum out of range:
          // [0..2]: 5".
          throw new BAD_PARAM( "Enum out of range: [0.." + 2 + "]: " + v );
      }
  }

  /**
   * The text comes from the ORB's rendering of an Any holding this value, not from a local name
   * table.
   */
  public String toString()
  {
    ORB orb = ORB.init();
    Any any = orb.create_any();
    com.valrovio.vbroker.Activation.StateHelper.insert(any, this);
    return any.toString();
  }
}
