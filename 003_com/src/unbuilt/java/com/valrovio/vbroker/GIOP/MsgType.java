/*
 * Java form of a nine-value enum: each value has an int code from 0 to 8 and exactly one shared
 * instance, created when the class loads. The constructor is private and from_int returns the
 * existing instances, so values can be compared with ==. value() returns the code for streaming.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class MsgType {
    /**
     * These int codes are what goes on the stream. Changing one changes the encoding and must be
     * matched by the member-name order in MsgTypeHelper.type().
     */
    public static final int _Request = 0;
    public static final int _Reply = 1;
    public static final int _CancelRequest = 2;
    public static final int _LocateRequest = 3;
    public static final int _LocateReply = 4;
    public static final int _CloseConnection = 5;
    public static final int _MessageError = 6;
    public static final int _ShmConnectRequest = 7;
    public static final int _ShmConnectReply = 8;
    public static final MsgType Request = new MsgType(_Request);
    public static final MsgType Reply = new MsgType(_Reply);
    public static final MsgType CancelRequest = new MsgType(_CancelRequest);
    public static final MsgType LocateRequest = new MsgType(_LocateRequest);
    public static final MsgType LocateReply = new MsgType(_LocateReply);
    public static final MsgType CloseConnection = new MsgType(_CloseConnection);
    public static final MsgType MessageError = new MsgType(_MessageError);
    public static final MsgType ShmConnectRequest = new MsgType(_ShmConnectRequest);
    public static final MsgType ShmConnectReply = new MsgType(_ShmConnectReply);

    public int value() {
	return __value;
    }

    public static MsgType from_int(int $value) {
	switch ($value) {
	case _Request:
	    return Request;
	case _Reply:
	    return Reply;
	case _CancelRequest:
	    return CancelRequest;
	case _LocateRequest:
	    return LocateRequest;
	case _LocateReply:
	    return LocateReply;
	case _CloseConnection:
	    return CloseConnection;
	case _MessageError:
	    return MessageError;
	case _ShmConnectRequest:
	    return ShmConnectRequest;
	case _ShmConnectReply:
	    return ShmConnectReply;
	default:
	    // Codes outside 0..8, for instance 9, throw BAD_PARAM rather than returning null.
	    throw new BAD_PARAM("Enum out of range: [0..8]: " + $value);
	}
    }

    private int __value;

    private MsgType(int $value) {
	__value = $value;
    }

    /**
     * Builds a fresh Any through MsgTypeHelper.insert on each call, so the text is whatever the
     * ORB's Any.toString produces for the enum.
     */
    public String toString() {
	Any any = ORB.init().create_any(); 
	MsgTypeHelper.insert(any, this);
	return any.toString();
    }
}
