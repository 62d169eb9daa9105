/*
 * Recognizes directive words by exact, case-sensitive lookup in a static table of prototypes built
 * when the class loads. get() returns a new Keyword with the prototype's symbol and the caller's
 * line, or null for any other word; Delimiter.get throws in that case instead.
 */
package com.valrovio.vbroker.util.ipp;

import java.util.Dictionary;
import java.util.Hashtable;

public class Keyword extends Token {
   
    private String _name;

    private static Dictionary _keywords = new Hashtable();
    /**
     * A repeated word makes add throw during class initialization.
     */
    static 
    {
        add(IppSymbol.PRAGMA, "pragma");
        add(IppSymbol.INCLUDE, "include");
        add(IppSymbol.DEFINE, "define");
        add(IppSymbol.UNDEF, "undef");
        add(IppSymbol.IFDEF, "ifdef");
        add(IppSymbol.IF, "if");
        add(IppSymbol.ELSE, "else");
        add(IppSymbol.ENDIF, "endif");
        add(IppSymbol.DEFINED, "defined");
        add(IppSymbol.IFNDEF, "ifndef");
        add(IppSymbol.ELIF, "elif");
        add(IppSymbol.LINE, "line");
    }
    private Keyword(int sym, String name, int lineno) 
    {
        super(sym, lineno);
        _name = name;
    }
    
    Keyword(int sym) 
    {
        super(sym);
    }
    
    /**
     * Takes the other keyword's text through value(), which returns its name.
     */
    void initKeyword(Keyword token) 
    {
        this.initToken(token);
        _name = (String)token.value();
    }
    
    Object value() 
    {
        return _name;
    }
    
    static Token get(String name, int lineno) 
    {
        Keyword temp = (Keyword)_keywords.get(name);
        if (temp == null) 
        {
            return null;
        }
        else 
        {
            return new Keyword(temp.sym, name, lineno);   
        }
    }
    
    private static void add(int sym, String name) 
    {
        if (_keywords.get(name) != null) 
        {
            throw new RuntimeException("Duplicate keyword: " + name);
        }
        else 
        {
            // Prototypes carry line -1, and get reads only their symbol.
            _keywords.put(name, new Keyword(sym, name, -1));
        }
    }
}
