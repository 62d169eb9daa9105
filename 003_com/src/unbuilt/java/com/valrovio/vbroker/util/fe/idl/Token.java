package com.valrovio.vbroker.util.fe.idl;

import java_cup.runtime.token;

/**
 * Base for all tokens and parse-tree nodes. It records a line for error messages.
 */
public class Token extends token {

    private int _line;
    static final boolean DEBUG = false;
    //--Every token must store the current line-, both when created by the scanner and after having been built by the parser

    Token (int sym, int line) {
        super(sym);
	_line = line;
    }
	
    /**
     * Leaves the line at 0 until initToken copies one from a source token.
     */
    Token(int sym) {
	this(sym, 0);
    }
   
    void initToken (Token t) {
	_line = t._line;
    }

    public int line() {
	return _line;
    }

    Object value() {
	return "<<TOKEN>>";
    }

    /**
     * Builds a debug form like "<Identifier:x:String:12>". The line is omitted when it is 0 or
     * negative, as for table templates.
     */
    public String toString() {
	String name = getClass().getName();
	String result = "<" + name.substring(name.lastIndexOf('.') + 1) + ":" + value();
	
	if (value() != null) {
	    name = value().getClass().getName();
	    result += ":" + name.substring(name.lastIndexOf('.') + 1);
	}
	
	if (_line > 0) result += ":" + _line;
	return result + "> ";
    }

}
