/*
 * Parse token for an operation parameter, holding its mode literal, type and declarator, and
 * taking its line from the declarator.
 */
package com.valrovio.vbroker.util.fe.idl;

public class Parameter extends Token {
    private Literal _mode;
    private Type _type;
    private Declarator _decl;

    Parameter (int sym) {
	super(sym);
    }

    void initParameter (Literal mode, Type type, Declarator decl) {
	initToken(decl);
	_mode = mode;
	_type = type;
	_decl = decl;
    }

    Literal mode() {
	return _mode;
    }

    Type type() {
	return _type;
    }

    Declarator decl() {
	return _decl;
    }

    Object value() {
	return "[Parameter: "+_mode+" "+_type+" "+_decl+"]";
    }
}
