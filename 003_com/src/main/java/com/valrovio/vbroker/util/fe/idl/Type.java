/*
 * Parse token for an IDL type that is either already resolved to an IDLType or held as a
 * ScopedName. A named type is resolved only when type(m) is first called. Primitive, bounded
 * string, wide string and sequence types are created in the Repository when the token is built,
 * and string bounds must be positive integers.
 */
package com.valrovio.vbroker.util.fe.idl;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;

public class Type extends Token {
    private IDLType _type;
    private ScopedName _name;

    Type (int sym) {
	super(sym);
    }

    void initType (Type type) {
	initToken(type);
	_type = type._type;
	_name = type._name;
    }

    void initKind (Repository ir, PrimitiveKind kind, Keyword keyword) throws Exception {
	initToken(keyword);
	_type = ir.get_primitive(kind);
    }

    void initString (Repository ir, Literal bound) throws Exception {
	initToken(bound);
	_type = ir.create_string(bound.toPositiveInteger());
    }

    void initWstring (Repository ir, Literal bound) throws Exception {
	initToken(bound);
	_type = ir.create_wstring(bound.toPositiveInteger());
    }

    void initSequence (Manager m, Type type, Literal bound) throws Exception {
	initToken(type);
	// A sequence bound of 0 stands for unbounded; an explicit bound must be positive.
	int b = 0; // unbounded
	if (bound != null) b = bound.toPositiveInteger();
	_type = m.ir().create_sequence(b, type.type(m));
    }

    void initType (Token token, IDLType type) {
	initToken(token);
	_type = type;
    }

    void initScopedName(ScopedName name) {
	initToken(name);
	_name = name;
    }

    /**
     * For a named type, Manager.typeFromScopedName is passed this token and its name; the method
     * then returns whatever _type holds after that call.
     */
    IDLType type(Manager m) throws Exception {

	if (_type == null)
	    m.typeFromScopedName(this,_name);
	return _type;
    }

    /**
     * Shows the resolved type if there is one, otherwise the unresolved name.
     */
    Object value() {
	if (_type != null) return _type;
	return _name;
    }

}
