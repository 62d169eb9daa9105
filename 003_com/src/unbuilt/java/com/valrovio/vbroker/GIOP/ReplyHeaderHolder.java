/*
 * Wraps one ReplyHeader in value as a CORBA Streamable, and delegates _read, _write and _type to
 * ReplyHeaderHelper, which fixes the field order on the stream.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ReplyHeaderHolder implements Streamable {
    public ReplyHeader value;

    public ReplyHeaderHolder() {
    }

    public ReplyHeaderHolder(ReplyHeader s) {
	value = s;
    }

    public void _read(InputStream _input) {
	value = ReplyHeaderHelper.read(_input);
    }

    /**
     * value and value.reply_status must be non-null, because the helper dereferences both.
     */
    public void _write(OutputStream _output) {
	ReplyHeaderHelper.write(_output,value);
    }

    public TypeCode _type() {
	return ReplyHeaderHelper.type();
    }

}
