/*
 * Holder letting an IDL char be an out or inout argument; _read and _write use the narrow char
 * calls, and _type gives the char TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class CharHolder implements Streamable {
    /**
     * Starts as the char with code 0 under the no-argument constructor.
     */
    public char value;

    public CharHolder() {
    }

    public CharHolder(final char value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_char();
    }

    public void _write(final OutputStream output) {
        output.write_char(this.value);
    }

    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_char);
    } 
}
