/*
 * Ties an ArrayDef skeleton to an ArrayDefOperations delegate: every operation and attribute
 * accessor forwards unchanged to the delegate, which holds all state and supplies every result and
 * exception.
 */
package org.omg.CORBA;

/**
 * Private and assigned only in the constructors; a null value makes each forwarded call throw
 * NullPointerException.
 */
public class _tie_ArrayDef extends org.omg.CORBA._sk_ArrayDef {  private org.omg.CORBA.ArrayDefOperations _delegate;

    public _tie_ArrayDef(org.omg.CORBA.ArrayDefOperations delegate, String name) {
        super( name);
        _delegate = delegate;
    }
    public _tie_ArrayDef(org.omg.CORBA.ArrayDefOperations delegate) {
        super();
        _delegate = delegate;
    }
    public org.omg.CORBA.ArrayDefOperations _delegate() {
        return _delegate;
    }
    public void destroy() {
        _delegate.destroy();
    }

    /**
     * The length is passed on as a plain Java int with no range check here.
     */
    public void length( int length) {
        _delegate.length( length);
    }
    public int length() {
        return _delegate.length();
    }
    public org.omg.CORBA.TypeCode element_type() {
        return _delegate.element_type();
    }
    public void element_type_def( org.omg.CORBA.IDLType element_type_def) {
        _delegate.element_type_def( element_type_def);
    }
    public org.omg.CORBA.IDLType element_type_def() {
        return _delegate.element_type_def();
    }
    public org.omg.CORBA.TypeCode type() {
        return _delegate.type();
    }
    public org.omg.CORBA.DefinitionKind def_kind() {
        return _delegate.def_kind();
    }
    public void comment( String comment) {
        _delegate.comment( comment);
    }
    public String comment() {
        return _delegate.comment();
    }
    public void file_name( String file_name) {
        _delegate.file_name( file_name);
    }
    public String file_name() {
        return _delegate.file_name();
    }
} // class _tie_ArrayDef
