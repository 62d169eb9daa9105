/*
 * Carries one Desc array for out and inout parameters, with reading, writing and the TypeCode all
 * delegated to DescSeqHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class DescSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public Desc[] value;
    public DescSeqHolder() {}
    public DescSeqHolder(Desc[] _arg) {
        value = _arg;
    }
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = DescSeqHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        DescSeqHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return DescSeqHelper.type();
    }
}
