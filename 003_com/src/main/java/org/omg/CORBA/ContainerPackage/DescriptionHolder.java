/*
 * Wraps a Container Description for out and inout parameters; reading, writing and the reported
 * TypeCode all delegate to this package's DescriptionHelper, so the holder always matches that
 * helper's three-field layout.
 */
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class DescriptionHolder implements Streamable {
    public Description value;

    public DescriptionHolder() {
    }

    public DescriptionHolder(final Description value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = DescriptionHelper.read(input);
    }

    public void _write(final OutputStream output) {
        DescriptionHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return DescriptionHelper.type();
    } 
}
