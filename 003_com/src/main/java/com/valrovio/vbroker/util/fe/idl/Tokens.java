/*
 * Parse token for a list of tokens, grown by putting each new token in front of an existing list.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.util.Enumeration;
import java.util.Vector;

public class Tokens extends Token {
    Tokens (int sym) {
	super(sym);
    }

    private Vector _tokens = new Vector();

    /**
     * Takes over the other list's vector rather than copying it; building a, then (b, then (c,
     * empty)) yields [a, b, c].
     */
    void initTokens (Token token, Tokens tokens) {
	initToken(token);
	_tokens = tokens._tokens;	
	_tokens.insertElementAt(token,0);
    }

    Vector tokens() {
	return _tokens;
    }

    Object value() {
	String line = "["+_tokens.size()+" Tokens:"; 
	for(Enumeration e = _tokens.elements(); e.hasMoreElements(); )
	    line += " "+e.nextElement();
	return line+" ]";
    }

}
