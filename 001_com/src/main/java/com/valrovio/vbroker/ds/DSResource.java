package com.valrovio.vbroker.ds;

/**
 * General interface that the implementation classes must
 * implement in order to use the read_Resource function of
 * ds.
 */

public interface DSResource
{
    public void read(IStream stream);
    public void write(OStream stream);
}
