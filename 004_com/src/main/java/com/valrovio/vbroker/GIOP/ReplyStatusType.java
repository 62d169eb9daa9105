/*
 * Enum-style class for the four reply outcomes, numbered 0 to 3, each a single shared static
 * instance. from_int maps a wire integer back to that instance, so statuses read through it can be
 * compared with ==, and toString prints the name through an Any.
 */
package com.valrovio.vbroker.GIOP;

public class ReplyStatusType {
    public static final int _NO_EXCEPTION = 0;

    public static final int _USER_EXCEPTION = 1;

    public static final int _SYSTEM_EXCEPTION = 2;

    public static final int _LOCATION_FORWARD = 3;

    private int __value;

    protected ReplyStatusType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    /**
     * Example: from_int(3) yields LOCATION_FORWARD, while from_int(-1) or from_int(4) throws
     * BAD_PARAM, such as "Enum out of range: [0..3]: 4".
     */
    public static ReplyStatusType from_int(int value) {
        switch (value) {
            case _NO_EXCEPTION:
                return ReplyStatusType.NO_EXCEPTION;
            case _USER_EXCEPTION:
                return ReplyStatusType.USER_EXCEPTION;
            case _SYSTEM_EXCEPTION:
                return ReplyStatusType.SYSTEM_EXCEPTION;
            case _LOCATION_FORWARD:
                return ReplyStatusType.LOCATION_FORWARD;
            default:
                throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 3 + "]: " + value);
        }
    }

    /**
     * Values follow the constants above, so USER_EXCEPTION.value() is 1.
     */
    public static final ReplyStatusType NO_EXCEPTION = new ReplyStatusType(_NO_EXCEPTION);
    public static final ReplyStatusType USER_EXCEPTION = new ReplyStatusType(_USER_EXCEPTION);
    public static final ReplyStatusType SYSTEM_EXCEPTION = new ReplyStatusType(_SYSTEM_EXCEPTION);
    public static final ReplyStatusType LOCATION_FORWARD = new ReplyStatusType(_LOCATION_FORWARD);

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        ReplyStatusTypeHelper.insert(a, this);
        return a.toString();
    }
}  // class ReplyStatusType
