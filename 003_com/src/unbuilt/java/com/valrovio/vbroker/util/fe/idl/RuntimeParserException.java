/*
 * Unchecked wrapper that builds and keeps a ParserException from a message and token.
 */
package com.valrovio.vbroker.util.fe.idl;

class RuntimeParserException extends RuntimeException {
    
    ParserException parserException;
    
    RuntimeParserException( String s, Token t ) {
	// The message goes only to the wrapped exception; this exception itself has none.
	parserException = new ParserException( s, t );
    }
    
    
}
