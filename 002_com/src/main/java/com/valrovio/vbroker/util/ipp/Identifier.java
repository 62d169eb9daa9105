/*
 * Identifier token whose value() and name() both return the stored text.
 */
package com.valrovio.vbroker.util.ipp;

public class Identifier extends Token {
    
    private String _name;
    
    Identifier(int sym) 
    {
        super(sym);
    }

    Identifier(String name, int line)
    {
        super(IppSymbol.identifier, line);
        _name = name;
    }

    /**
     * Copies the name field directly from the other identifier after calling initToken.
     */
    void initIdentifier(Identifier token) 
    {
        this.initToken(token);
        _name = token._name;
    }
    
    Object value() 
    {
        return _name;
    }

    String name() 
    {
        return _name;
    }
}
