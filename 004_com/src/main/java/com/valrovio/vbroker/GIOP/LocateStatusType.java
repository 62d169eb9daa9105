/*
 * Enum-style class mapping the three locate statuses to the integers 0, 1 and 2, with one shared
 * instance for each value. from_int turns a wire integer back into that shared instance, so values
 * obtained through it can be compared with ==.
 */
package com.valrovio.vbroker.GIOP;

public class LocateStatusType {
    public static final int _UNKNOWN_OBJECT = 0;

    public static final int _OBJECT_HERE = 1;

    public static final int _OBJECT_FORWARD = 2;

    private int __value;

    protected LocateStatusType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    /**
     * Example: from_int(2) returns OBJECT_FORWARD, while from_int(3) throws BAD_PARAM with the
     * message "Enum out of range: [0..2]: 3".
     */
    public static LocateStatusType from_int(int value) {
        switch (value) {
            case _UNKNOWN_OBJECT:
                return LocateStatusType.UNKNOWN_OBJECT;
            case _OBJECT_HERE:
                return LocateStatusType.OBJECT_HERE;
            case _OBJECT_FORWARD:
                return LocateStatusType.OBJECT_FORWARD;
            default:
                throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + value);
        }
    }

    public static final LocateStatusType UNKNOWN_OBJECT = new LocateStatusType(_UNKNOWN_OBJECT);
    public static final LocateStatusType OBJECT_HERE = new LocateStatusType(_OBJECT_HERE);
    public static final LocateStatusType OBJECT_FORWARD = new LocateStatusType(_OBJECT_FORWARD);

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        LocateStatusTypeHelper.insert(a, this);
        return a.toString();
    }
}  // class LocateStatusType
