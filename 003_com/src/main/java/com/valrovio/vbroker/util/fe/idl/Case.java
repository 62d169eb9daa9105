/*
 * Parse token for a case label, holding the label literal or none for a default case.
 */
package com.valrovio.vbroker.util.fe.idl;

public class Case extends Token {
    private Literal _label;

    Case (int sym) {
	super(sym);
    }

    void initCase (Literal label) {
	initToken(label);
	_label = label;
    }

    void initDefault (Keyword keyword) {
	initToken(keyword);
    }

    Literal label() {
	return _label;
    }

    /**
     * A null label means the token came from initDefault.
     */
    Object value() {
	return ((_label==null)?"default":_label);
    }
}
