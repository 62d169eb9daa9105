/*
 * Mutable holder for a Java int, marshalled as IDL long, which is 32 bits, so no widening or
 * narrowing occurs.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class IntHolder implements Streamable {
    public int value;

    public IntHolder() {
    }

    public IntHolder(final int value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_long();
    }

    public void _write(final OutputStream output) {
        output.write_long(this.value);
    }

    /**
     * The TypeCode kind is tk_long, matching read_long and write_long above.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_long);
    } 
}
