/*
 * Implements the IDL enum Policy as a closed set of three singleton instances. Each holds its
 * ordinal, and the private constructor keeps outside code from making more.
 */
package com.valrovio.vbroker.extension;

import org.omg.CORBA.BAD_PARAM;

public final class Policy {
    private Policy (int v) {
        __value = v;
    }
    public int value () {
        return __value;
    }
    public static final int _SHARED_SERVER = 0;
    public static final Policy SHARED_SERVER =
      new Policy (_SHARED_SERVER);

    public static final int _UNSHARED_SERVER = 1;
    public static final Policy UNSHARED_SERVER =
      new Policy (_UNSHARED_SERVER);

    public static final int _SERVER_PER_METHOD = 2;
    public static final Policy SERVER_PER_METHOD =
      new Policy (_SERVER_PER_METHOD);

    /**
     * Maps an ordinal back to its singleton, so from_int(1) returns UNSHARED_SERVER. Any value
     * outside 0..2, such as 3 or -1, throws BAD_PARAM.
     */
    public static Policy from_int (int v) {
        switch (v) {
            case _SHARED_SERVER:
                return SHARED_SERVER;
            case _UNSHARED_SERVER:
                return UNSHARED_SERVER;
            case _SERVER_PER_METHOD:
                return SERVER_PER_METHOD;
        }
        throw new BAD_PARAM ("Enum out of range: [0.." + 2 + "]: " + v);
    }

    /**
     * The text comes from an Any holding this policy, which PolicyHelper fills with the enum
     * TypeCode.
     */
    public String toString () {
        org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
        PolicyHelper.insert(any, this);
        return any.toString();
    }

    private int __value;
}
