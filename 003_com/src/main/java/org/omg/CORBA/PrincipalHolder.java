/*
 * Streamable box for a Principal passed as an out or inout argument. It is marshalled with the
 * stream's read_Principal and write_Principal.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class PrincipalHolder implements Streamable {
    public Principal value;

    public PrincipalHolder() {
    }

    public PrincipalHolder(final Principal value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_Principal();
    }

    public void _write(final OutputStream output) {
        output.write_Principal(this.value);
    }

    /**
     * Looks up the primitive Principal TypeCode through ORB.init() on each call.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_Principal);
    } 
}
