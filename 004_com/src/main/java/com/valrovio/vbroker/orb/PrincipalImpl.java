/*
 * CORBA Principal whose name is a plain byte array. Comparison and printing go through
 * OctetSequence.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.Principal;

/**
 * Principal whose name is a byte sequence.
 **/
public class PrincipalImpl extends Principal
{ 

    public void name(byte[] value)
    {
        _name = value;
    }

    public byte[] name()
    {
        return _name;
    }

    /**
     * Names are compared by byte content. OctetSequence treats null as empty, so a null name
     * equals an empty one.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof Principal))
            return false;
        
        OctetSequence a = new OctetSequence(name());
        OctetSequence b = new OctetSequence(((Principal) o).name());
        return a.equals(b);
    }

    public String toString()
    {
        return new OctetSequence(_name).toString();
    }

    private byte[] _name;
}
