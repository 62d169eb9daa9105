/*
 * Forwards each UnionDef method shown here to a UnionDefOperations object supplied at
 * construction, passing arguments and return values through unchanged. The superclass is built
 * either with an object name or without one, and the delegate is stored after that call. Attribute
 * pairs appear as a one-argument setter and a no-argument getter of the same name.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _tie_UnionDef extends _sk_UnionDef {
  /**
   * Set only in the constructors and never reassigned; if it is null, every forwarding method
   * throws NullPointerException.
   */
  private UnionDefOperations _delegate;
  
  public _tie_UnionDef (UnionDefOperations delegate, String objectName) {
    // The superclass constructor must run before the delegate is stored, as Java requires.
    super(objectName);
    _delegate = delegate;
  }
  
  public _tie_UnionDef (UnionDefOperations delegate) {
    super();
    _delegate = delegate;
  }
  
  /**
   * Returns the stored target so callers can reach it directly.
   */
  public UnionDefOperations _delegate() {
    return _delegate;
  }
  
  /**
   * The result type is the ContainedPackage Description imported above, not the Container one.
   */
  public Description describe() {
    return _delegate.describe();
  }
  
  public void move (Container new_container, String new_name, VersionSpec new_version) {
    _delegate.move(new_container,new_name,new_version);
  }
  
  public void visit (Object visitor) {
    _delegate.visit(visitor);
  }
  
  public void destroy() {
    _delegate.destroy();
  }
  
  public TypeCode discriminator_type() {
    return _delegate.discriminator_type();
  }
  
  public void discriminator_type_def (IDLType discriminator_type_def) {
    _delegate.discriminator_type_def(discriminator_type_def);
  }
  
  public IDLType discriminator_type_def() {
    return _delegate.discriminator_type_def();
  }
  
  public void members (UnionMember[] members) {
    _delegate.members(members);
  }
  
  public UnionMember[] members() {
    return _delegate.members();
  }
  
  public void id (String _id) {
    _delegate.id(_id);
  }
  
  public String id() {
    return _delegate.id();
  }
  
  public void name (String _name) {
    _delegate.name(_name);
  }
  
  public String name() {
    return _delegate.name();
  }
  
  public void version (VersionSpec _version) {
    _delegate.version(_version);
  }
  
  public VersionSpec version() {
    return _delegate.version();
  }
  
  /**
   * Fully qualified names here refer to the org.omg.CORBA types in this same package.
   */
  public org.omg.CORBA.Container defined_in() {
    return _delegate.defined_in();
  }
  
  public String absolute_name() {
    return _delegate.absolute_name();
  }
  
  public org.omg.CORBA.Repository containing_repository() {
    return _delegate.containing_repository();
  }
  
  public DefinitionKind def_kind() {
    return _delegate.def_kind();
  }
  
  public void comment (String _comment) {
    _delegate.comment(_comment);
  }
  
  public String comment() {
    return _delegate.comment();
  }
  
  public void file_name (String _file_name) {
    _delegate.file_name(_file_name);
  }
  
  public String file_name() {
    return _delegate.file_name();
  }
  
  public TypeCode type() {
    return _delegate.type();
  }
}
