/*
 * Ties an AttributeDef skeleton to an AttributeDefOperations delegate supplied at construction.
 * Each inherited operation and each attribute getter or setter is a single forwarding call, so
 * values, side effects and exceptions all come from the delegate, and this class stores nothing
 * beyond that reference.
 */
package org.omg.CORBA;

/**
 * Assigned once per constructor and never changed afterwards; every method reads it without a null
 * check, so it must be non-null.
 */
public class _tie_AttributeDef extends org.omg.CORBA._sk_AttributeDef {  private org.omg.CORBA.AttributeDefOperations _delegate;

    /**
     * The name argument reaches only the superclass constructor, not the delegate.
     */
    public _tie_AttributeDef(org.omg.CORBA.AttributeDefOperations delegate, String name) {
        super( name);
        _delegate = delegate;
    }
    public _tie_AttributeDef(org.omg.CORBA.AttributeDefOperations delegate) {
        super();
        _delegate = delegate;
    }
    /**
     * Returns the same delegate object held in the field.
     */
    public org.omg.CORBA.AttributeDefOperations _delegate() {
        return _delegate;
    }
    public org.omg.CORBA.ContainedPackage.Description describe() {
        return _delegate.describe(  );
    }

    /**
     * All three arguments go to the delegate in the order received; any relocation happens there.
     */
    public void move( org.omg.CORBA.Container new_container, String new_name, org.omg.CORBA.VersionSpec new_version) {
        _delegate.move( new_container, new_name, new_version);
    }

    public void visit( org.omg.CORBA.Object visitor) {
        _delegate.visit( visitor);
    }

    public void destroy() {
        _delegate.destroy();
    }

    public org.omg.CORBA.TypeCode type() {
        return _delegate.type();
    }
    public void type_def( org.omg.CORBA.IDLType type_def) {
        _delegate.type_def( type_def);
    }
    public org.omg.CORBA.IDLType type_def() {
        return _delegate.type_def();
    }
    /**
     * The AttributeMode object is passed through as received, and the getter returns whatever
     * object the delegate holds.
     */
    public void mode( org.omg.CORBA.AttributeMode mode) {
        _delegate.mode( mode);
    }
    public org.omg.CORBA.AttributeMode mode() {
        return _delegate.mode();
    }
    public void id( String id) {
        _delegate.id( id);
    }
    public String id() {
        return _delegate.id();
    }
    public void name( String name) {
        _delegate.name( name);
    }
    public String name() {
        return _delegate.name();
    }
    public void version( org.omg.CORBA.VersionSpec version) {
        _delegate.version( version);
    }
    public org.omg.CORBA.VersionSpec version() {
        return _delegate.version();
    }
    public org.omg.CORBA.Container defined_in() {
        return _delegate.defined_in();
    }
    public String absolute_name() {
        return _delegate.absolute_name();
    }
    public org.omg.CORBA.Repository containing_repository() {
        return _delegate.containing_repository();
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
} // class _tie_AttributeDef
