/*
 * Holds one LocateStatusType constant in value for CORBA streaming. _read decodes a 32-bit integer
 * through LocateStatusTypeHelper, which maps it to one of the shared enum constants.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LocateStatusTypeHolder implements Streamable {
    public com.valrovio.vbroker.GIOP.LocateStatusType value;

    public LocateStatusTypeHolder() {
    }

    public LocateStatusTypeHolder(com.valrovio.vbroker.GIOP.LocateStatusType s) {
	value = s;
    }

    /**
     * If the stream holds an integer outside 0..2, the helper throws BAD_PARAM before the
     * assignment, so value keeps its previous content.
     */
    public void _read(InputStream _input) {
	value = LocateStatusTypeHelper.read(_input);
    }

    public void _write(OutputStream _output) {
	LocateStatusTypeHelper.write(_output,value);
    }

    public TypeCode _type() {
	return LocateStatusTypeHelper.type();
    }

}
