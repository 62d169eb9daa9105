/*
 * Holder letting a boolean be an out or inout argument; _read and _write move value through the
 * portable streams, and _type gives the primitive boolean TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class BooleanHolder implements Streamable {
    /**
     * Starts false when built with the no-argument constructor.
     */
    public boolean value;

    public BooleanHolder() {
    }

    public BooleanHolder(final boolean value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_boolean();
    }

    public void _write(final OutputStream output) {
        output.write_boolean(this.value);
    }

    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_boolean);
    } 
}
