/*
 * Wraps one LocateRequestHeader in value as a CORBA Streamable, and delegates streaming and the
 * type code to LocateRequestHeaderHelper, so the holder adds no encoding of its own.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LocateRequestHeaderHolder implements Streamable {
    public LocateRequestHeader value;

    public LocateRequestHeaderHolder() {
    }

    public LocateRequestHeaderHolder(LocateRequestHeader s) {
	value = s;
    }

    public void _read(InputStream _input) {
	value = LocateRequestHeaderHelper.read(_input);
    }

    /**
     * value must be set before this call, because the helper reads its request_id and object_key
     * fields directly.
     */
    public void _write(OutputStream _output) {
	LocateRequestHeaderHelper.write(_output,value);
    }

    public TypeCode _type() {
	return LocateRequestHeaderHelper.type();
    }

}
