/*
 * Streamable box for a TypeCode passed as an out or inout argument, marshalled with the stream's
 * TypeCode read and write.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TypeCodeHolder implements Streamable {
    public TypeCode value;

    public TypeCodeHolder() {
    }

    public TypeCodeHolder(final TypeCode value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_TypeCode();
    }

    public void _write(final OutputStream output) {
        output.write_TypeCode(this.value);
    }

    /**
     * Fetches the TypeCode that describes TypeCode itself, through ORB.init() on every call.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_TypeCode);
    } 
}
