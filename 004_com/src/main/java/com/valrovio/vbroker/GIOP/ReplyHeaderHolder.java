/*
 * Streamable wrapper around one ReplyHeader that delegates reads, writes and its TypeCode to
 * ReplyHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class ReplyHeaderHolder implements org.omg.CORBA.portable.Streamable {
    public ReplyHeader value;

    public ReplyHeaderHolder() {
    }

    public ReplyHeaderHolder(ReplyHeader value) {
        this.value = value;
    }

    /**
     * Replaces value with a newly read header instead of filling in the old one.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = ReplyHeaderHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        ReplyHeaderHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ReplyHeaderHelper.type();
    }

}  // class ReplyHeaderHolder
