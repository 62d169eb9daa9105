/*
 * Holds a Description array so it can be passed as an out or inout argument, with marshaling and
 * the reported TypeCode taken from DescriptionSeqHelper.
 */
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class DescriptionSeqHolder implements Streamable {
    public Description[] value;

    public DescriptionSeqHolder() {
    }

    public DescriptionSeqHolder(final Description[] value) {
        this.value = value;
    }

    public void _read(final InputStream input) {
        this.value = DescriptionSeqHelper.read(input);
    }

    public void _write(final OutputStream output) {
        DescriptionSeqHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return DescriptionSeqHelper.type();
    } 
}
