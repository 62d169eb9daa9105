/*
 * Maps five failure codes, 0 through 4, to one shared instance each, so callers can compare
 * results by reference. from_int turns an integer read from the wire back into its instance.
 * toString shows the value by packing it into an Any through FailReasonHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class FailReason
{
  /**
   * These integer codes match the argument each instance below is built with, so a switch on
   * value() can use them as case labels.
   */
  public static final int _NO_AGENT_AVAILABLE = 0;
  public static final int _INVALID_REPOSITORY_ID = 1;
  public static final int _INVALID_OBJECT_NAME = 2;
  public static final int _NO_SUCH_TRIGGER = 3;
  public static final int _AGENT_ERROR = 4;

  public static final FailReason NO_AGENT_AVAILABLE = new FailReason(0);
  public static final FailReason INVALID_REPOSITORY_ID = new FailReason(1);
  public static final FailReason INVALID_OBJECT_NAME = new FailReason(2);
  public static final FailReason NO_SUCH_TRIGGER = new FailReason(3);
  public static final FailReason AGENT_ERROR = new FailReason(4);

  public int value() { return __value; }
  /**
   * Returns the existing shared instance, never a new object; a value outside 0..4 such as 7
   * throws BAD_PARAM with the message "Enum out of range: [0..4]: 7".
   */
  public static FailReason from_int(int value) {
    switch (value) {
      case 0: return NO_AGENT_AVAILABLE;
      case 1: return INVALID_REPOSITORY_ID;
      case 2: return INVALID_OBJECT_NAME;
      case 3: return NO_SUCH_TRIGGER;
      case 4: return AGENT_ERROR;
      default:
        throw new BAD_PARAM(
          new StringBuffer().append("Enum out of range: [0..")
                            .append(4).append("]: ").append(value)
                            .toString());
    }
  }
  public String toString() {
    // Builds a fresh Any from the default ORB on every call.
    Any any = ORB.init().create_any();
    FailReasonHelper.insert(any, this);
    return any.toString();
  }

  private int __value;
  /**
   * Private, so the five constants above are the only instances.
   */
  private FailReason(int _v) { __value = _v; }
}
