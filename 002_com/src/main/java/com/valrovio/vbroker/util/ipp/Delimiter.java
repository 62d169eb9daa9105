/*
 * Represents punctuation tokens, looked up by their exact text in a static table filled when the
 * class loads. The table holds one prototype per text, each with line -1. get() copies the
 * prototype's symbol into a new Delimiter that carries the caller's line, and throws for text that
 * is not in the table.
 */
package com.valrovio.vbroker.util.ipp;

import java.util.Dictionary;
import java.util.Hashtable;

public class Delimiter extends Token {
   
    private static Dictionary _delimiters = new Hashtable();

    /**
     * Each text may appear only once; a duplicate makes add throw during class initialization, so
     * the class would fail to load.
     */
    static 
    {
        add(IppSymbol.HASH,"#");
        add(IppSymbol.LPAREN,"(");
        add(IppSymbol.RPAREN,")");
        add(IppSymbol.COMMA,",");
        add(IppSymbol.NL,"\n");
        add(IppSymbol.BQ,"`");
        add(IppSymbol.BSLASH,"\\");
        add(IppSymbol.AT,"@");
        add(IppSymbol.POUND,"$");
        add(IppSymbol.LSQBRKT,"[");
        add(IppSymbol.RSQBRKT,"]");
        add(IppSymbol.LBRKT,"{");
        add(IppSymbol.RBRKT,"}");
        add(IppSymbol.QUESTION,"?");
        add(IppSymbol.SEMI,";");
        add(IppSymbol.DOT,".");
        add(IppSymbol.COLON,":");
        add(IppSymbol.SCOPE,"::");
    }
    
    private String _name;
    /**
     * Stays -1 until initDelimiter copies in the symbol of the token being wrapped.
     */
    private int _contained_sym;
    
    private Delimiter(int sym, String name, int lineno) 
    {
        super(sym, lineno);
        _name = name;
        _contained_sym = -1;
    }
    
    Object value() 
    {
        return _name;
    }
    
    Delimiter(int sym) 
    {
        super(sym);
        _contained_sym = -1;
    }
    
    void initDelimiter(Delimiter token) 
    {
        initToken(token);
        _name = (String)token.value();
        _contained_sym = token.getSym();
    }
    
    int contained_sym() 
    {
        return _contained_sym;
    }
    
    static Token get(String name, int lineno) 
    {
        // Keys are whole strings, so "::" maps to SCOPE and not to two COLON entries.
        Delimiter temp = (Delimiter)_delimiters.get(name);
        if (temp == null) 
        {
            throw new RuntimeException("Invalid delimiter: " + name);
        }
        else 
        {
            return new Delimiter(temp.sym, name, lineno);
        }
    }
    
    private static void add(int sym, String name) 
    {
        if (_delimiters.get(name) != null) 
        {
            throw new RuntimeException("Duplicate delimiter: " + name);
        }
        else 
        {
            _delimiters.put(name, new Delimiter(sym, name, -1));
        }   
    }
}
