/*
 * Declares the positioning, byte-order and encapsulation operations shared by GIOP streams plus
 * primitive byte widths; the adapter uses offset and dataOffset to rewind bodies and rewrite
 * headers.
 */
package com.valrovio.vbroker.orb;

public interface GiopStream
{
    // constants for marshalling
    public final static int BYTE_SIZE   = 1;
    public final static int SHORT_SIZE  = 2;
    public final static int INT_SIZE    = 4;
    public final static int LONG_SIZE   = 8;

    public abstract int offset ();
    public abstract void offset (int offset);

    public abstract boolean byteOrder ();
    public abstract int dataOffset ();
    public abstract void dataOffset (int offset);
    public abstract void byteOrder (boolean byteOrder);

    public abstract void startEncapsulation ();
    public abstract void endEncapsulation ();
}
