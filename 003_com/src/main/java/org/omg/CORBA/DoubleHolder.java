/*
 * Mutable holder for an IDL double, used for out and inout parameters; _read and _write marshal
 * value through the portable streams.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class DoubleHolder implements Streamable {
    public double value;

    public DoubleHolder() {
    }

    public DoubleHolder(final double value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_double();
    }

    public void _write(final OutputStream output) {
        output.write_double(this.value);
    }

    /**
     * Each call asks the ORB for the tk_double primitive TypeCode; nothing is cached here.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_double);
    } 
}
