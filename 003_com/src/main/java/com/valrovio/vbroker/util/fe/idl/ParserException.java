/*
 * Checked parse error that carries the offending token, whose line is shown in toString when one
 * is present.
 */
package com.valrovio.vbroker.util.fe.idl;

public class ParserException extends Exception {

    private Token _token;

    ParserException(String message, Token token) {
	super(message);
	_token = token;
    }

    public Token token () {
	return _token;
    }

    public String toString() {
	// With no token there is no line to report, so the message is shown alone.
	if (_token == null) return "\nParse error: "+getMessage()+".\n";
	return "\nParse error [line "+_token.line()+"]: "+getMessage()+".\n\tToken: "+_token+"\n"; 
    }

}
