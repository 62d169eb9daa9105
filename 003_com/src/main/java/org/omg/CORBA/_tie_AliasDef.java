/*
 * Exposes an AliasDef through its _sk_AliasDef superclass while all behavior comes from an
 * AliasDefOperations delegate given at construction. Each method forwards straight to that
 * delegate and returns its result or lets its exception pass, so the only state here is the
 * delegate reference.
 */
package org.omg.CORBA;

/**
 * Set only by the constructors and never reassigned, since it is private and has no setter. It
 * must be non-null because every method dereferences it without a check.
 */
public class _tie_AliasDef extends org.omg.CORBA._sk_AliasDef {  private org.omg.CORBA.AliasDefOperations _delegate;

    /**
     * The name goes only to the superclass constructor; the delegate never receives it.
     */
    public _tie_AliasDef(org.omg.CORBA.AliasDefOperations delegate, String name) {
        super( name);
        _delegate = delegate;
    }
    public _tie_AliasDef(org.omg.CORBA.AliasDefOperations delegate) {
        super();
        _delegate = delegate;
    }
    /**
     * Returns the very reference passed to the constructor, giving callers direct access to the
     * implementation object.
     */
    public org.omg.CORBA.AliasDefOperations _delegate() {
        return _delegate;
    }
    public org.omg.CORBA.ContainedPackage.Description describe() {
        return _delegate.describe(  );
    }

    public void move( org.omg.CORBA.Container new_container, String new_name, org.omg.CORBA.VersionSpec new_version) {
        _delegate.move( new_container, new_name, new_version);
    }

    public void visit( org.omg.CORBA.Object visitor) {
        _delegate.visit( visitor);
    }

    public void destroy() {
        _delegate.destroy();
    }

    /**
     * Setter and getter share one name and differ only by arity, following the Java mapping of an
     * IDL attribute; the value is held by the delegate, not here.
     */
    public void original_type_def( org.omg.CORBA.IDLType original_type_def) {
        _delegate.original_type_def( original_type_def);
    }
    public org.omg.CORBA.IDLType original_type_def() {
        return _delegate.original_type_def();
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
    public org.omg.CORBA.TypeCode type() {
        return _delegate.type();
    }
} // class _tie_AliasDef
