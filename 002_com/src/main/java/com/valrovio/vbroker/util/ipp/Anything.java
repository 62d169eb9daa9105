/*
 * Wraps either raw text or another token as one anything-kind token. The String constructors store
 * the text and give it the value type anything. Each typed initAnything overload calls initToken,
 * then stores the wrapped token object itself as the value and that token's symbol as the value
 * type, so callers read value_type() to learn what value() holds.
 */
package com.valrovio.vbroker.util.ipp;

public class Anything extends Token {
    
    /**
     * Holds a String, a wrapped token, or null when the object was built from a symbol alone and
     * never initialized.
     */
    private Object _value = null;
    private int _value_type = IppSymbol.anything;
    
    Anything(int sym) 
    {
        super(sym);
    }
    Anything(String value)
    {
        super(IppSymbol.anything);
        _value = value;
        _value_type = IppSymbol.anything;
    }

    Anything(String value, int line)
    {
        super(IppSymbol.anything, line);
        _value = value;
        _value_type = IppSymbol.anything;
    }

    Object value()
    {
        return _value;
    }
    
    int value_type()
    {
        return _value_type;
    }

    /**
     * Copies the other token's value and value type.
     */
    void initAnything(Anything token)
    {
        this.initToken(token);
        _value = token.value();
        _value_type = token.value_type();
    }

    void initAnything(Identifier token)
    {
        initToken(token);
        _value = token;
        _value_type = token.getSym();
    }

    void initAnything(Keyword token)
    {
        initToken(token);
        _value = token;
        _value_type = token.getSym();
    }

    void initAnything(Literal token)
    {
        initToken(token);
        _value = token;
        _value_type = token.getSym();
    }

    void initAnything(Delimiter token)
    {
        initToken(token);
        _value = token;
        _value_type = token.getSym();
    }

    void initAnything(Operator token)
    {
        initToken(token);
        _value = token;
        _value_type = token.getSym();
    }
 }
