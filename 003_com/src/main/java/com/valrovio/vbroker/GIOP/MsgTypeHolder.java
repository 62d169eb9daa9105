/*
 * Holds one MsgType constant in value for CORBA streaming, and routes reading, writing and the
 * type code through MsgTypeHelper.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MsgTypeHolder implements Streamable {
    public com.valrovio.vbroker.GIOP.MsgType value;

    public MsgTypeHolder() {
    }

    public MsgTypeHolder(com.valrovio.vbroker.GIOP.MsgType s) {
	value = s;
    }

    /**
     * If the stream holds an integer outside 0..8, MsgTypeHelper throws BAD_PARAM and value keeps
     * its previous content.
     */
    public void _read(InputStream _input) {
	value = MsgTypeHelper.read(_input);
    }

    public void _write(OutputStream _output) {
	MsgTypeHelper.write(_output,value);
    }

    public TypeCode _type() {
	return MsgTypeHelper.type();
    }

}
