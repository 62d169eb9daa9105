/*
 * Streamable box for a short passed as an out or inout argument. It is read and written as a CORBA
 * short.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ShortHolder implements Streamable {
    public short value;

    public ShortHolder() {
    }

    public ShortHolder(final short value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_short();
    }

    public void _write(final OutputStream output) {
        output.write_short(this.value);
    }

    /**
     * Fetches the primitive short TypeCode through ORB.init() on every call.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_short);
    } 
}
