/*
 * Carries an error message and, optionally, the token it concerns, and formats error text for
 * display.
 */
package com.valrovio.vbroker.util.ipp;

public class IppException extends Exception 
{
    
    private Token _token;
    
    IppException(String msg, Token token) 
    {
        super(msg);
        _token = token;
    }
    
    public Token token() 
    {
        return _token;
    }

    public static String PrettyFormat(String filename, String lineno, String msg)
    {
        if ( filename == null )
        {
            return "Missing file";
        }
        return "\""+filename+"\", line: "+lineno+" Error: "+msg;
    }

    /**
     * Same result as the String overload, with the line written in base 10.
     */
    public static String PrettyFormat(String filename, int lineno, String msg)
    {
        if ( filename == null )
        {
            return "Missing file";
        }
        return "\""+filename+"\", line: "+
            Integer.toString(lineno, 10)+" Error: "+msg;
    }

    /**
     * The token line is added only when a token was supplied.
     */
    public String toString()
    {
        if ( _token == null )
        {
            return "\nIppException: "+getMessage()+"\n";
        }
        else
        {
            return "\nIppException: "+getMessage()+"\n"+
                "\tToken: "+_token.toString()+"\n";
        }
    }
}
