/*
 * Holds a constant token's value together with the text used to write it back out. Each typed
 * constructor picks the symbol: a char becomes a Character, an integer becomes a Long, and a
 * floating-point or string literal stays a String. longValue and charValue unwrap the value and
 * throw an IppException naming this token when it holds another type.
 */
package com.valrovio.vbroker.util.ipp;

public class Literal extends Token {
    
    /**
     * Output form of the literal; string literals get surrounding quotes added.
     */
    private String _ext_value;
    private Object _value;
    
    Literal(int token_code)
    {
        super ( token_code );
    }

    void initLiteral(Literal token) 
    {
        initToken(token);
        _value = token._value;
        _ext_value = token._ext_value;
    }
    
    /**
     * Replaces the value with a Long but leaves _ext_value unchanged, which is null on a token
     * built from a bare code.
     */
    void initLong(Token token, long value) 
    {
        initToken(token);
        _value = new Long((long)value);
    }
    
    Literal(char value, String ext_value, int line) 
    {
        super ( IppSymbol.character_literal , line);
        _value = new Character(value);
        _ext_value = ext_value;
    }

    Literal(long value, String ext_value, int line) 
    {
        super ( IppSymbol.integer_literal , line);
        _value = new Long(value);
        _ext_value = ext_value;
    }

    /**
     * The dummy parameter is not read; it only gives this constructor a signature distinct from
     * the string-literal one.
     */
    Literal(String value, int dummy, int line) 
    {
        super ( IppSymbol.floating_pt_literal, line);
        _value = value;
        _ext_value = value;
    }

    Literal(String value, int line) 
    {
        super ( IppSymbol.string_literal, line);
        _value = value;
        // The value abc gives the external form "abc", with the quotes included.
        _ext_value = "\"" + value + "\"";
    }

    Object value() 
    {
        return _value;
    }
    
    String ext_value() 
    {
        return _ext_value;
    }
    
    long longValue() throws IppException 
    {
        if (!(_value instanceof Long)) 
        {
            throw new IppException("** internal error - expected an integer value", this);
        }
        else 
        {
            return ((Long)_value).longValue();
        }
    }
    
    char charValue() throws IppException 
    {
        if (!(_value instanceof Character)) 
        {
            throw new IppException("** internal error - expected a character value", this);
        }
        else 
        {
            return ((Character)_value).charValue();
        }
    }

    /**
     * Maps one hex digit in either case to a value from 0 to 15, for example '7' to 7 and 'C' or
     * 'c' to 12; any other char throws with no token.
     */
    static long hexToLong(char c) throws IppException
    {
        switch(c) 
        {
          case '0': case '1': case '2': case '3':
          case '4': case '5': case '6': case '7':
          case '8': case '9':
            return (long)(c - '0');
          case 'A': case 'B': case 'C':
          case 'D': case 'E': case 'F':
            return (long)((c - 'A') + 10);
          case 'a': case 'b': case 'c':
          case 'd': case 'e': case 'f':
            return (long)((c - 'a') + 10);
          default:
            throw new IppException("** internal error - bad hexacecimal digit: " + c, null);
        }
    }
}
