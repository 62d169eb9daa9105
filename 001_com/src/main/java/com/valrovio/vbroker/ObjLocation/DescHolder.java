/*
 * Carries one Desc for out and inout parameters, with reading, writing and the TypeCode all
 * handled by DescHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class DescHolder implements org.omg.CORBA.portable.Streamable
{
    public Desc value;
    public DescHolder() {}
    public DescHolder(Desc _arg) {
        value = _arg;
    }
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = DescHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        DescHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return DescHelper.type();
    }
}
