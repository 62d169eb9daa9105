/*
 * Extends the CUP runtime token with a source line and the separator text read before the token;
 * subclasses supply value(), which toString prints.
 */
package com.valrovio.vbroker.util.ipp;

import java_cup.runtime.token;

public class Token extends token
{
    Token(int sym, int line)
    {
        super(sym);
        _line = line;
    }

    Token(int sym)
    {
        // The line defaults to 0, which toString omits since it prints only positive lines.
        this(sym, 0);
    }

    /**
     * Copies the line and the separator but not the symbol code.
     */
    void initToken(Token t)
    {
        _line = t._line;
        _prev_separator = t._prev_separator;
    }


    public int getSym()
    {
        return sym;
    }

    public int line()
    {
        return _line;
    }

    /**
     * Null is stored as an empty string, so getPrevSep never returns null.
     */
    public void setPrevSep(String s)
    {
        if (s == null) {
            _prev_separator = "";
        } else {
            _prev_separator = s;
        }
    }

    public String getPrevSep()
    {
        return _prev_separator;
    }

    Object value()
    {
        return "<<TOKEN>>";
    }

    public String toString()
    {
        String cname = this.getClass().getName();

        String o = "<" + cname.substring(cname.lastIndexOf('.') + 1) + ":" + value();

        if (value() != null) {
            cname = value().getClass().getName();
            o += ":" + cname.substring(cname.lastIndexOf('.') + 1);
        }

        if (_line > 0) {
            o += ":" + _line;
        }

        return o + "> ";
    }


    private int _line;

    private String _prev_separator = "";
}
