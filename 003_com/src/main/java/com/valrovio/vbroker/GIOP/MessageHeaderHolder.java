/*
 * Wraps one MessageHeader in value as a CORBA Streamable, and delegates _read, _write and _type to
 * MessageHeaderHelper, which defines the field order on the stream.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MessageHeaderHolder implements Streamable {
    public MessageHeader value;

    public MessageHeaderHolder() {
    }

    public MessageHeaderHolder(MessageHeader s) {
	value = s;
    }

    public void _read(InputStream _input) {
	value = MessageHeaderHelper.read(_input);
    }

    /**
     * The helper throws BAD_PARAM if value.magic is not exactly four characters long.
     */
    public void _write(OutputStream _output) {
	MessageHeaderHelper.write(_output,value);
    }

    public TypeCode _type() {
	return MessageHeaderHelper.type();
    }

}
