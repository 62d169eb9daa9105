/*
 * Java mapping of a three-value enum: each value exists both as an int code and as one shared
 * instance. from_int maps codes back to those instances, so values can be compared with ==.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class LocateStatusType {
    public static final int _UNKNOWN_OBJECT = 0;
    public static final int _OBJECT_HERE = 1;
    public static final int _OBJECT_FORWARD = 2;
    public static final LocateStatusType UNKNOWN_OBJECT = new LocateStatusType(_UNKNOWN_OBJECT);
    public static final LocateStatusType OBJECT_HERE = new LocateStatusType(_OBJECT_HERE);
    public static final LocateStatusType OBJECT_FORWARD = new LocateStatusType(_OBJECT_FORWARD);

    public int value() {
	return __value;
    }

    public static LocateStatusType from_int(int $value) {
	switch ($value) {
	case _UNKNOWN_OBJECT:
	    return UNKNOWN_OBJECT;
	case _OBJECT_HERE:
	    return OBJECT_HERE;
	case _OBJECT_FORWARD:
	    return OBJECT_FORWARD;
	default:
	    // Codes outside 0..2, for example 3 or -1, throw BAD_PARAM instead of creating a new
	    // instance.
	    throw new BAD_PARAM("Enum out of range: [0..2]: " + $value);
	}
    }

    private int __value;

    private LocateStatusType(int $value) {
	__value = $value;
    }

    /**
     * The text comes from the ORB's Any.toString, so its format depends on the ORB implementation
     * in use.
     */
    public String toString() {
	Any any = ORB.init().create_any(); 
	LocateStatusTypeHelper.insert(any, this);
	return any.toString();
    }
}
