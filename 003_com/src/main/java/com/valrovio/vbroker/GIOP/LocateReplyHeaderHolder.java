/*
 * Wraps one LocateReplyHeader in value as a CORBA Streamable, and delegates _read, _write and
 * _type to LocateReplyHeaderHelper, so the stream layout is whatever that helper produces.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LocateReplyHeaderHolder implements Streamable {
    public LocateReplyHeader value;

    public LocateReplyHeaderHolder() {
    }

    public LocateReplyHeaderHolder(LocateReplyHeader s) {
	value = s;
    }

    public void _read(InputStream _input) {
	value = LocateReplyHeaderHelper.read(_input);
    }

    /**
     * Both value and value.locate_status must be non-null, because the helper dereferences each of
     * them.
     */
    public void _write(OutputStream _output) {
	LocateReplyHeaderHelper.write(_output,value);
    }

    public TypeCode _type() {
	return LocateReplyHeaderHelper.type();
    }

}
