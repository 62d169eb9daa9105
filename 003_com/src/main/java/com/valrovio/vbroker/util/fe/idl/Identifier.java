/*
 * Parse token for an identifier, holding the name string either from the scanner constructor or
 * copied from another Identifier.
 */
package com.valrovio.vbroker.util.fe.idl;

public class Identifier extends Token {
    private String _name;

    Identifier (int sym) {
	super(sym);
    }

    Identifier(String identifier, int line) {
	super(Symbol.identifier, line);
	_name = identifier;
    }

    void initIdentifier (Identifier id) {
	initToken(id);
	_name = id._name;
    }

    Object value() {
	return _name;
    }

    String name() {
	return _name;
    }
}
