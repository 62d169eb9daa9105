/*
 * Operator and punctuation tokens, built by looking up a spelling in a static table that maps each
 * symbol to its Symbol code. Entries are prototypes with line -1, and get() returns a new Operator
 * with the caller's line. Unlike the keyword lookup, an unknown spelling throws a
 * RuntimeException, so callers must pass only spellings already in the table.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.util.Dictionary;
import java.util.Hashtable;

public class Operator extends Token {
    private String _name;
    private static Dictionary _operators = new Hashtable();

    private Operator (int sym, String name, int line) {
	super(sym,line);
	_name = name;
    }

    Object value() {
	return _name;
    }

    static Token get (String name, int line) {
	Operator op = (Operator)_operators.get(name);
	if (op == null) throw new RuntimeException("Invalid operator: "+name);
	return new Operator(op.sym,name,line);
    } 

    private static void add (int sym, String name) {
	// Repeated spellings throw while the class initializes.
	if (_operators.get(name) != null) throw new RuntimeException("Duplicate operator: "+name);
	_operators.put(name, new Operator(sym, name,-1));
    }
   
    static {
	add(Symbol.SCOPE, "::");
	add(Symbol.LSHIFT, "<<");
	add(Symbol.RSHIFT, ">>");
	add(Symbol.SEMI, ";");
	add(Symbol.COMMA, ",");
	add(Symbol.COLON, ":");
	add(Symbol.EQUAL, "=");
	add(Symbol.PLUS, "+");
	add(Symbol.MINUS, "-");
	add(Symbol.MULT, "*");
	add(Symbol.DIV, "/");
	add(Symbol.MOD, "%");
	add(Symbol.NOT, "~");
	add(Symbol.OR, "|");
	add(Symbol.XOR, "^");
	add(Symbol.AND, "&");
	add(Symbol.LPAREN, "(");
	add(Symbol.RPAREN, ")");
	add(Symbol.LBRACE, "{");
	add(Symbol.RBRACE, "}");
	add(Symbol.LANGLE, "<");
	add(Symbol.RANGLE, ">");
	add(Symbol.LBRACKET, "[");
	add(Symbol.RBRACKET, "]");
    }
    
}
