/*
 * Parse token for a possibly qualified name kept as one string; initGlobal on A gives "::A", and
 * initScoped then appends, giving "::A::B".
 */
package com.valrovio.vbroker.util.fe.idl;

public class ScopedName extends Token {
    private String _name;

    ScopedName (int sym) {
	super(sym);
    }

    void initScopedName (ScopedName name) {
	initToken(name);
	_name = name._name;
   }

    void initLocal(Identifier id) {
	initToken(id);
	_name = id.name();
    }

    void initGlobal(Identifier id) {
	initToken(id);
	_name = "::"+id.name();
    }

    /**
     * The line comes from the leading name, not from the appended identifier.
     */
    void initScoped(ScopedName name, Identifier id) {
	initToken(name);
	_name = name._name + "::" + id.name();
    }

    String name() {
	return _name;
    }

    Object value() {
	return _name;
    }
}
