/*
 * Mutable holder for a Java long, marshalled as IDL long long, since IDL long is only 32 bits.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class LongHolder implements Streamable {
    public long value;

    public LongHolder() {
    }

    public LongHolder(final long value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_longlong();
    }

    public void _write(final OutputStream output) {
        output.write_longlong(this.value);
    }

    /**
     * The TypeCode kind is tk_longlong, matching the read and write calls above.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_longlong);
    } 
}
