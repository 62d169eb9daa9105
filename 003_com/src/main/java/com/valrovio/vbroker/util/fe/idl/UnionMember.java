/*
 * Parse token for a union member: its case labels, type and declarator, with its line taken from
 * the type.
 */
package com.valrovio.vbroker.util.fe.idl;

public class UnionMember extends Token {
    private Tokens _labels;
    private Type _type;
    private Declarator _decl;

    UnionMember (int sym) {
	super(sym);
    }

    void initUnionMember (Tokens labels, Type type, Declarator decl) {
	initToken(type);
	_labels = labels;
	_type = type;
	_decl = decl;
    }

    Tokens labels () {
	return _labels;
    }

    Type type() {
	return _type;
    }

    Declarator decl() {
	return _decl;
    }

    Object value() {
	return "[UnionMember: "+_labels+" "+_type+" "+_decl+"]";
    }
}
