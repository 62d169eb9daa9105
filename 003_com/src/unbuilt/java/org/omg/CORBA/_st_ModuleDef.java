/*
 * Client stub for module definitions, which in IDL are both a Container and a Contained. It
 * extends _st_Container and forwards the Contained operations and attributes to an _st_Contained
 * stub created in _set_delegate with the same delegate. Both paths therefore reach one remote
 * object, and the forwarding methods need the delegate set first.
 */
package org.omg.CORBA;

public class _st_ModuleDef extends org.omg.CORBA._st_Container implements org.omg.CORBA.ModuleDef {
  public String[] _ids () { return __ids; }
  private static String[] __ids = {
    "IDL:omg.org/CORBA/ModuleDef:1.0", 
    "IDL:omg.org/CORBA/Container:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0"};

  /**
   * Stays null until _set_delegate runs, so any Contained call made earlier throws
   * NullPointerException.
   */
  private org.omg.CORBA.Contained __Contained;
  /**
   * The superclass delegate is set before the helper is built, and each call replaces the helper
   * with one bound to the new delegate.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate Delegate) {
    super._set_delegate (Delegate);
    __Contained = new org.omg.CORBA._st_Contained ();
    ((org.omg.CORBA.portable.ObjectImpl) __Contained)._set_delegate (Delegate);
  }

  // IDL:omg.org/CORBA/Contained/move:1.0
  public void
	move(
		org.omg.CORBA.Container new_container, 
		String new_name, 
		org.omg.CORBA.VersionSpec new_version
	) {
    // Pure forwarding; marshalling and TRANSIENT handling happen inside the helper stub.
    __Contained.move(
	new_container, 
	new_name, 
	new_version
	);
  } // move

  // IDL:omg.org/CORBA/Contained/describe:1.0
  public org.omg.CORBA.ContainedPackage.Description
	describe() {
    return __Contained.describe();
  } // describe


  // IDL:omg.org/CORBA/Contained/absolute_name:1.0
  // Client side 'absolute_name' attribute methods.
  public String absolute_name() {
    return __Contained.absolute_name();
  } // absolute_name


  // IDL:omg.org/CORBA/Contained/containing_repository:1.0
  public Repository containing_repository() {
    return __Contained.containing_repository();
  } // containing_repository


  // IDL:omg.org/CORBA/Contained/defined_in:1.0
  // Client side 'defined_in' attribute methods.
  public org.omg.CORBA.Container defined_in() {
    return __Contained.defined_in();
  } // defined_in


  // IDL:omg.org/CORBA/Contained/version:1.0
  // Client side 'version' attribute methods.
  public void version(org.omg.CORBA.VersionSpec new_version) {
    // The version attribute setter and getter both go to the helper, like id and name below.
    __Contained.version(new_version);
  } // version

  public org.omg.CORBA.VersionSpec version() {
    return __Contained.version();
  } // version

  // IDL:omg.org/CORBA/Contained/id:1.0
  // Client side 'id' attribute methods.
  public void id(String new_id) {
    __Contained.id(new_id);
  } // id

  public String id() {
    return __Contained.id();
  } // id

  // IDL:omg.org/CORBA/Contained/name:1.0
  // Client side 'name' attribute methods.
  public void name(String new_name) {
    __Contained.name(new_name);
  } // name

  public String name() {
    return __Contained.name();
  } // name

  // IDL:omg.org/CORBA/Contained/visit:1.0
  public void 
	visit(
		org.omg.CORBA.Object visitor
	) {
    // The visitor is handed to the helper unchanged.
    __Contained.visit(visitor);
  } // visit

}
