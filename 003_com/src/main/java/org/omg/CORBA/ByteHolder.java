/*
 * Holder letting an octet be an out or inout argument; _read and _write move value through the
 * streams, and _type gives the octet TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ByteHolder implements Streamable {
    /**
     * A signed Java byte, so an octet of 255 is held as -1.
     */
    public byte value;

    public ByteHolder() {
    }

    public ByteHolder(final byte value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_octet();
    }

    public void _write(final OutputStream output) {
        output.write_octet(this.value);
    }

    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_octet);
    } 
}
