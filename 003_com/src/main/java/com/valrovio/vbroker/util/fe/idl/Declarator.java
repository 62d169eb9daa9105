/*
 * Parse token for a declarator, holding a name and, for array declarators, a list of size
 * literals. The init methods copy the source line and fields from other tokens, and type() wraps a
 * base IDL type in nested arrays.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.util.Enumeration;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.Repository;

public class Declarator extends Token {
    private String _name;
    private Tokens _sizes;

    Declarator (int sym) {
	super(sym);
    }

    void initDeclarator (Declarator decl) {
	initToken(decl);
	_name = decl._name;
	_sizes = decl._sizes;
    }

    void initIdentifier (Identifier id) throws Exception {
	initToken(id);
	_name = id.name();
    }

    void initArray (Identifier id, Tokens sizes) throws Exception {
	initToken(id);
	_name = id.name();
	_sizes = sizes;
    }

    String name() {
	return _name;
    }

    /**
     * Arrays are built from the last size to the first, so the first size is outermost: sizes
     * [2][3] over long give create_array(3, long), then create_array(2, that). Any size that is
     * not a positive integer throws ParserException.
     */
    IDLType type(Repository ir, IDLType type) throws Exception {
	if (_sizes != null) {
	    Literal[] arr = new Literal[_sizes.tokens().size()];
	    Enumeration e = _sizes.tokens().elements();
	    for (int i = 0; i < arr.length; i++) {
		arr[i] = (Literal)e.nextElement();
	    }
	    for (int i = arr.length - 1; i >= 0; i--)
		type = ir.create_array(arr[i].toPositiveInteger(), type);
	    return type;
	}
	return type;
    }

    Object value() {
	return "[DECL:"+_name+"]";
    }
}
