/*
 * Carries one Agent reference for out and inout parameters, with reading, writing and the TypeCode
 * all done through AgentHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class AgentHolder implements org.omg.CORBA.portable.Streamable
{
    public Agent value;
    public AgentHolder() {}
    public AgentHolder(Agent _arg) {
        value = _arg;
    }
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = AgentHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        AgentHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return AgentHelper.type();
    }
}
