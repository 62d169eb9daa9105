/*
 * Wraps a byte array as a value that can be marshalled as a length-prefixed octet sequence,
 * compared by content, hashed and printed. A null input becomes the shared empty array, so later
 * code never checks for null.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class OctetSequence
{
    private byte[] _contents;

    public OctetSequence()
    {
        _contents = EMPTY;
    }

    /**
     * The given array is kept as is, not copied, so later changes by the caller show through.
     */
    public OctetSequence(byte[] contents)
    {
        if (contents == null)
            _contents = EMPTY;
        else
            _contents = contents;
    }

    public byte[] toBytes()
    {
        return _contents;
    }

    public int length()
    {
        return _contents.length;
    }

    /**
     * The buffer grows by doubling from at most 4096 bytes instead of trusting the length up
     * front. For example, len 10000 reads 4096, grows to 8192 and reads 4096, then grows to 10000
     * and reads 1808.
     */
    public OctetSequence(InputStream istream)
    {
	int len = istream.read_long();
	if (len < 0)
	    throw new org.omg.CORBA.MARSHAL("Invalid octet sequence length: " + len);
	byte[] buf = new byte[Math.min(len, CHUNK)];
	int off = 0;
	while (off < len)
	{
	    if (off == buf.length)
	    {
		// The long arithmetic keeps the doubled size from overflowing int before it is capped at
		// len.
		int size = (int) Math.min((long) len, (long) buf.length * 2);
		byte[] grown = new byte[size];
		System.arraycopy(buf, 0, grown, 0, off);
		buf = grown;
	    }
	    int n = Math.min(len - off, buf.length - off);
	    istream.read_octet_array(buf, off, n);
	    off += n;
	}
	_contents = buf;
    }

    public void write(OutputStream ostream)
    {
	ostream.write_long(_contents.length);
	ostream.write_octet_array(_contents,0,_contents.length);
    }

    /**
     * XOR of all bytes ignores order, and equal contents always give equal hashes, as equals
     * needs.
     */
    public int hashCode()
    {
        int hashValue = 0;

        for(int idx = 0; idx < _contents.length; idx++)
            hashValue ^= _contents[idx];
            
        return hashValue;
    }
    
    public boolean equals(Object other)
    {
        if (other == null || !(other instanceof OctetSequence))
            return false;

        OctetSequence otherOS = (OctetSequence)other;

        if (_contents.length != otherOS._contents.length)
            return false;

        // Identity is checked only after the lengths match; a shared array needs no byte loop.
        if (_contents == otherOS._contents)
            return true;

        for (int i = 0; i < _contents.length; i++)
            if (_contents[i] != otherOS._contents[i])
                return false;

        return true;
    }

    public String toString()
    {
        int len = _contents.length;
        
        if (len == 0)
            return "{}";

        // At most 100 bytes are shown. Printable ASCII appears as [c] and other bytes as unsigned
        // (n), for example byte -1 as (255), and "..." marks a cut.
        String buffer = "{" + len + " bytes: ";
        
        if (len > 100) len = 100;
        
        for(int i = 0; i < len; i++)
        {
            char c = (char)_contents[i];
            
            if (c < ' ' || c > '~')
            {
                short s = (short)_contents[i];
                
                if (s < 0) s += 256;
                
                buffer += "(" + s + ")";
            }
            
            else
            {
                buffer += "[" + c + "]";
            }
        }
        
        if (len < _contents.length)
            buffer += "...";
        
        return buffer + "}";
    }

    private static byte[] EMPTY  = new byte[0];

    private static final int CHUNK = 4096;
}
