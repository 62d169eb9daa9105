/*
 * Models the shared-memory connect status as three singleton instances wrapping the int codes 0, 1
 * and 2; from_int maps a wire code back to its instance, and toString renders one through a CORBA
 * Any.
 */
package com.valrovio.vbroker.GIOP;

public final class ShmConnectStatusType  {
  //
  // Enum
  //
  public static final int _SHM_NOT_SUPPORTED = 0;
  public static final int _SHM_CONNECTED = 1;
  public static final int _SHM_CONN_FAILED = 2;

  public static final ShmConnectStatusType SHM_NOT_SUPPORTED = new ShmConnectStatusType(_SHM_NOT_SUPPORTED);
  public static final ShmConnectStatusType SHM_CONNECTED = new ShmConnectStatusType(_SHM_CONNECTED);
  public static final ShmConnectStatusType SHM_CONN_FAILED = new ShmConnectStatusType(_SHM_CONN_FAILED);

  public int value() {
    return __value;
  }

  public static ShmConnectStatusType from_int(int $value) {
    switch ($value) {
      case _SHM_NOT_SUPPORTED : return SHM_NOT_SUPPORTED;
      case _SHM_CONNECTED : return SHM_CONNECTED;
      case _SHM_CONN_FAILED : return SHM_CONN_FAILED;
      // Any code outside 0..2, such as 3 or -1, throws BAD_PARAM, so only the three constants ever
      // exist.
      default: throw new org.omg.CORBA.BAD_PARAM ("Enum out of range: [0.." + (2) + "]: " + $value);
    }
  }

  // Private part of class
  private int __value;
  private ShmConnectStatusType(int value) {
    __value = value;
  }

  public String toString() {
    org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
    ShmConnectStatusTypeHelper.insert(any, this);
    return any.toString();
  }

}
