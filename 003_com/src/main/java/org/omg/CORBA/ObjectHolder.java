/*
 * Streamable box for an object reference, used where an operation takes one as an out or inout
 * argument. _read and _write move value through the ORB's own object marshalling.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ObjectHolder implements Streamable {
    public org.omg.CORBA.Object value;

    public ObjectHolder() {
    }

    public ObjectHolder(final org.omg.CORBA.Object value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = input.read_Object();
    }

    public void _write(final OutputStream output) {
        output.write_Object(this.value);
    }

    /**
     * Calls ORB.init() on every call to look up the objref TypeCode; nothing is cached.
     */
    public TypeCode _type() {
        return ORB.init().get_primitive_tc(TCKind.tk_objref);
    } 
}
