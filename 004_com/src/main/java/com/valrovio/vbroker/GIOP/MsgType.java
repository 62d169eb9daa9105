/*
 * Enum-style class for the eight message kinds, numbered 0 through 7 in declaration order, each
 * represented by one shared static instance. Code can hold either the int constants, which work in
 * switch statements, or the instances. value() and from_int convert between the two, and toString
 * renders the name through an Any.
 */
package com.valrovio.vbroker.GIOP;

public class MsgType {
    public static final int _Request = 0;

    public static final int _Reply = 1;

    public static final int _CancelRequest = 2;

    public static final int _LocateRequest = 3;

    public static final int _LocateReply = 4;

    public static final int _CloseConnection = 5;

    public static final int _MessageError = 6;

    public static final int _Fragment = 7;

    private int __value;

    /**
     * Protected constructor: within this class, only the eight static fields below are created.
     */
    protected MsgType(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    /**
     * Example: from_int(4) returns LocateReply, and from_int(8) throws BAD_PARAM with the message
     * "Enum out of range: [0..7]: 8"; negative input also falls to the default.
     */
    public static MsgType from_int(int value) {
        switch (value) {
            case _Request:
                return MsgType.Request;
            case _Reply:
                return MsgType.Reply;
            case _CancelRequest:
                return MsgType.CancelRequest;
            case _LocateRequest:
                return MsgType.LocateRequest;
            case _LocateReply:
                return MsgType.LocateReply;
            case _CloseConnection:
                return MsgType.CloseConnection;
            case _MessageError:
                return MsgType.MessageError;
            case _Fragment:
                return MsgType.Fragment;
            default:
                throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 7 + "]: " + value);
        }
    }

    /**
     * Each instance wraps its matching constant, so MsgType.Fragment.value() is 7.
     */
    public static final MsgType Request = new MsgType(_Request);
    public static final MsgType Reply = new MsgType(_Reply);
    public static final MsgType CancelRequest = new MsgType(_CancelRequest);
    public static final MsgType LocateRequest = new MsgType(_LocateRequest);
    public static final MsgType LocateReply = new MsgType(_LocateReply);
    public static final MsgType CloseConnection = new MsgType(_CloseConnection);
    public static final MsgType MessageError = new MsgType(_MessageError);
    public static final MsgType Fragment = new MsgType(_Fragment);

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        MsgTypeHelper.insert(a, this);
        return a.toString();
    }
}  // class MsgType
