/*
 * Carries one Fail for out and inout parameters, with reading, writing and the TypeCode all
 * handled by FailHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class FailHolder implements org.omg.CORBA.portable.Streamable
{
    public Fail value;
    public FailHolder() {}
    public FailHolder(Fail _arg) {
        value = _arg;
    }
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = FailHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        FailHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return FailHelper.type();
    }
}
