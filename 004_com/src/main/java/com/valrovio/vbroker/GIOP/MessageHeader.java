/*
 * Mutable struct for a message header: a four-char magic, a version, a flags octet, a message type
 * octet and an unsigned size, marshalled by MessageHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class MessageHeader {
    public MessageHeader() {
    }

    public MessageHeader(char[] magic, Version GIOP_version, byte flags, byte message_type, int message_size) {
        this.magic = magic;
        this.GIOP_version = GIOP_version;
        this.flags = flags;
        this.message_type = message_type;
        this.message_size = message_size;
    }

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        MessageHeaderHelper.insert(a, this);
        return a.toString();
    }

    /**
     * Must hold exactly 4 chars when written, or the helper throws BAD_PARAM; read always fills 4.
     */
    public char[] magic; //size 4

    public Version GIOP_version;
    public byte flags;
    public byte message_type;
    public int message_size;

}  // class MessageHeader
