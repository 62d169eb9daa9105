/*
 * Java form of a four-value reply-status enum: codes 0 to 3 each have one shared instance, and
 * from_int maps a code back to that instance, so values compare with ==. toString renders the
 * value through ReplyStatusTypeHelper and an Any.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class ReplyStatusType {
    public static final int _NO_EXCEPTION = 0;
    public static final int _USER_EXCEPTION = 1;
    public static final int _SYSTEM_EXCEPTION = 2;
    public static final int _LOCATION_FORWARD = 3;
    /**
     * Created once at class load. The constructor is private, so no other instances exist, which
     * is what makes identity comparison reliable.
     */
    public static final ReplyStatusType NO_EXCEPTION = new ReplyStatusType(_NO_EXCEPTION);
    public static final ReplyStatusType USER_EXCEPTION = new ReplyStatusType(_USER_EXCEPTION);
    public static final ReplyStatusType SYSTEM_EXCEPTION = new ReplyStatusType(_SYSTEM_EXCEPTION);
    public static final ReplyStatusType LOCATION_FORWARD = new ReplyStatusType(_LOCATION_FORWARD);

    public int value() {
	return __value;
    }

    public static ReplyStatusType from_int(int $value) {
	switch ($value) {
	case _NO_EXCEPTION:
	    return NO_EXCEPTION;
	case _USER_EXCEPTION:
	    return USER_EXCEPTION;
	case _SYSTEM_EXCEPTION:
	    return SYSTEM_EXCEPTION;
	case _LOCATION_FORWARD:
	    return LOCATION_FORWARD;
	default:
	    // Codes outside 0..3, such as 4, throw BAD_PARAM.
	    throw new BAD_PARAM("Enum out of range: [0..3]: " + $value);
	}
    }

    private int __value;

    private ReplyStatusType(int $value) {
	__value = $value;
    }

    public String toString() {
	Any any = ORB.init().create_any(); 
	ReplyStatusTypeHelper.insert(any, this);
	return any.toString();
    }
}
