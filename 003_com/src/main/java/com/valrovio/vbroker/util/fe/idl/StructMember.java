/*
 * Parse token for a struct member: one type shared by a list of declarators, with its line taken
 * from the type.
 */
package com.valrovio.vbroker.util.fe.idl;

public class StructMember extends Token {
    private Type _type;
    private Tokens _decls;

    StructMember (int sym) {
	super(sym);
    }

    void initStructMember (Type type, Tokens decls) {
	initToken(type);
	_type = type;
	_decls = decls;
    }

    Type type() {
	return _type;
    }

    Tokens decls() {
	return _decls;
    }

    Object value() {
	return "[StructMember: "+_type+" "+_decls+"]";
    }
}
