/*
 * Mutable holder for an IDL float, used for out and inout parameters; _read and _write marshal
 * value through the portable streams.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FloatHolder implements Streamable {
    public float value;

    public FloatHolder() {
    }

    public FloatHolder(final float value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_float();
    }

    public void _write(final OutputStream output) {
        output.write_float(this.value);
    }

    /**
     * A fresh lookup of the tk_float primitive TypeCode on every call, with no caching.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_float);
    } 
}
