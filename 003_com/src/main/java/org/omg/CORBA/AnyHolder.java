/*
 * Holder letting an Any be an out or inout argument, with _read and _write moving value through
 * the streams.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class AnyHolder implements Streamable {
    public Any value;

    public AnyHolder() {
    }

    public AnyHolder(final Any value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_any();
    }

    public void _write(final OutputStream output) {
        output.write_any(this.value);
    }

    public TypeCode _type() {
        // Asks ORB.init() for the primitive any TypeCode on each call.
        return ORB.init().get_primitive_tc(TCKind.tk_any);
    } 
}
