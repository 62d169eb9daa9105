/*
 * Wraps a FullInterfaceDescription for out and inout arguments; _read, _write and _type all call
 * FullInterfaceDescriptionHelper, so the holder follows that helper's eight-field layout.
 */
package org.omg.CORBA.InterfaceDefPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FullInterfaceDescriptionHolder implements Streamable {
    public FullInterfaceDescription value;

    public FullInterfaceDescriptionHolder() {
    }

    public FullInterfaceDescriptionHolder(final FullInterfaceDescription value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = FullInterfaceDescriptionHelper.read(input);
    }

    public void _write(final OutputStream output) {
        FullInterfaceDescriptionHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return FullInterfaceDescriptionHelper.type();
    } 
}
