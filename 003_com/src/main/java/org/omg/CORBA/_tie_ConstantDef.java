package org.omg.CORBA;

/**
 * Ties a ConstantDef skeleton to a ConstantDefOperations delegate. Every method is a single call
 * on that delegate with the same arguments, so results, stored values and exceptions come from the
 * delegate; this class keeps only the reference and gives it back through _delegate().
 */
public class _tie_ConstantDef extends org.omg.CORBA._sk_ConstantDef {  private org.omg.CORBA.ConstantDefOperations _delegate;

    /**
     * The name goes to the superclass constructor only; the delegate is not told of it.
     */
    public _tie_ConstantDef(org.omg.CORBA.ConstantDefOperations delegate, String name) {
        super( name);
        _delegate = delegate;
    }
    public _tie_ConstantDef(org.omg.CORBA.ConstantDefOperations delegate) {
        super();
        _delegate = delegate;
    }
    public org.omg.CORBA.ConstantDefOperations _delegate() {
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

    public org.omg.CORBA.TypeCode type() {
        return _delegate.type();
    }
    /**
     * Setting type_def and reading type() are separate calls on the delegate; any link between
     * them is the delegate's.
     */
    public void type_def( org.omg.CORBA.IDLType type_def) {
        _delegate.type_def( type_def);
    }
    public org.omg.CORBA.IDLType type_def() {
        return _delegate.type_def();
    }
    /**
     * The Any is handed over as the caller's object and the getter returns the delegate's object.
     */
    public void value( org.omg.CORBA.Any value) {
        _delegate.value( value);
    }
    public org.omg.CORBA.Any value() {
        return _delegate.value();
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
} // class _tie_ConstantDef
