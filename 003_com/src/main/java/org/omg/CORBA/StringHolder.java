/*
 * Streamable box for a String passed as an out or inout argument. It is read and written as a
 * CORBA string.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class StringHolder implements Streamable {
    public String value;

    public StringHolder() {
    }

    public StringHolder(final String value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_string();
    }

    public void _write(final OutputStream output) {
        output.write_string(this.value);
    }

    /**
     * Fetches the primitive string TypeCode through ORB.init() on every call.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_string);
    } 
}
