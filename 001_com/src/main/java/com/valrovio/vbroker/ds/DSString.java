/*
 * Wraps a String that travels on the stream as a length int followed by the stream's own string
 * encoding.
 */
package com.valrovio.vbroker.ds;

public final class DSString
{
    private String _string;

    public DSString(String string)
    {
        _string = string;
    }

    public DSString(IStream stream)
    {
        // length prefix; the string carries its own length
        stream.read_int();
        _string = stream.read_String();
    }

    public void write(OStream stream)
    {
        // The prefix is the Java char count; the reading constructor reads it and discards it.
        stream.write_int(_string.length());
        stream.write_String(_string);
    }

    public String string()
    {
        return _string;
    }

    public String toString()
    {
        String string = "ds.String[";
        string += "string=" + _string + "]";
        return string;
    }
}
