/*
 * Wraps one CancelRequestHeader in the public value field as a CORBA Streamable. Reading, writing
 * and the type code all go through CancelRequestHeaderHelper, so the holder's stream form is
 * exactly the helper's.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CancelRequestHeaderHolder implements Streamable {
    public CancelRequestHeader value;

    public CancelRequestHeaderHolder() {
    }

    public CancelRequestHeaderHolder(CancelRequestHeader s) {
	value = s;
    }

    public void _read(InputStream _input) {
	value = CancelRequestHeaderHelper.read(_input);
    }

    /**
     * Set value first: the helper reads value.request_id directly, so a null value fails here.
     */
    public void _write(OutputStream _output) {
	CancelRequestHeaderHelper.write(_output,value);
    }

    public TypeCode _type() {
	return CancelRequestHeaderHelper.type();
    }

}
