/*
 * Client stub for interface definitions, which in IDL are a Container, a Contained and an IDLType
 * at once. Java allows only one superclass, so this class extends _st_Container for the container
 * operations. It holds separate _st_Contained and _st_IDLType stubs for the rest, and
 * _set_delegate gives them the same delegate, so every call reaches the same remote object. Its
 * own operations and attributes follow the usual build, write, invoke, read pattern with
 * self-retry on TRANSIENT. The forwarded methods rely on _set_delegate having run first.
 */
package org.omg.CORBA;

public class _st_InterfaceDef extends org.omg.CORBA._st_Container implements org.omg.CORBA.InterfaceDef {
  public String[] _ids () { return __ids; }
  /**
   * Lists every interface this stub claims, including Contained and IDLType, which it reaches
   * through the helper stubs rather than by inheritance.
   */
  private static String[] __ids = {
    "IDL:omg.org/CORBA/InterfaceDef:1.0", 
    "IDL:omg.org/CORBA/Container:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0"};

  /**
   * A remote IDL operation named is_a, sent over the wire; it is separate from the local _is_a
   * check ObjectImpl offers.
   */
  public boolean
	is_a(
		String interface_id
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("is_a", true);
      _output.write_string (interface_id);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      boolean _result;
      _result = _input.read_boolean ();
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return is_a(
          interface_id
          );
    }
  } // is_a

  /**
   * No arguments; the full description comes back in one struct read by its helper.
   */
  public org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription
	describe_interface() {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("describe_interface", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription _result;
      _result = org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return describe_interface();
    }
  } // describe_interface

  /**
   * Like the Container create methods, with a type reference and the attribute mode added.
   */
  public org.omg.CORBA.AttributeDef
	create_attribute(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.IDLType type, 
		org.omg.CORBA.AttributeMode mode
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_attribute", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.IDLTypeHelper.write (_output, type);
      // AttributeMode is sent as its integer value; a null mode throws before sending.
      _output.write_long (mode.value ());

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      org.omg.CORBA.AttributeDef _result;
      _result = org.omg.CORBA.AttributeDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_attribute(
          id, 
          name, 
          version, 
          type, 
          mode
          );
    }
  } // create_attribute

  /**
   * Takes the most arguments here; after the header come the result type, the mode, then the
   * sequences of parameters, exceptions and context ids, in that order.
   */
  public org.omg.CORBA.OperationDef
	create_operation(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.IDLType result, 
		org.omg.CORBA.OperationMode mode, 
		org.omg.CORBA.ParameterDescription[] params, 
		org.omg.CORBA.ExceptionDef[] exceptions, 
		String[] contexts
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_operation", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.IDLTypeHelper.write (_output, result);
      _output.write_long (mode.value ());
      // Parameter descriptions use ParDescriptionSeqHelper, not a helper named after the element
      // type.
      org.omg.CORBA.ParDescriptionSeqHelper.write (_output, params);
      org.omg.CORBA.ExceptionDefSeqHelper.write (_output, exceptions);
      org.omg.CORBA.ContextIdSeqHelper.write (_output, contexts);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      org.omg.CORBA.OperationDef _result;
      _result = org.omg.CORBA.OperationDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_operation(
          id, 
          name, 
          version, 
          result, 
          mode, 
          params, 
          exceptions, 
          contexts
          );
    }
  } // create_operation

  /**
   * Replaces the base interface list on the server as one sequence.
   */
  public void base_interfaces (InterfaceDef[] value)
 {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_set_base_interfaces", true);
      org.omg.CORBA.InterfaceDefSeqHelper.write (_output, value);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      base_interfaces (value);
    }
  } // base_interfaces

  public InterfaceDef[] base_interfaces ()
 {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_base_interfaces", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      InterfaceDef[] _result;
      _result = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return base_interfaces ();
    }
  } // base_interfaces

  /**
   * Read-only: only a _get_ request exists for this attribute.
   */
  public boolean forward_declared ()
 {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("_get_forward_declared", true);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      boolean _result;
      _result = _input.read_boolean ();
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return forward_declared ();
    }
  } // forward_declared
  /**
   * Helper stubs; they stay null until _set_delegate runs, and the forwarding methods below
   * dereference them.
   */
  private org.omg.CORBA.Contained __Contained;
  private org.omg.CORBA.IDLType __IDLType;
  /**
   * Each call swaps in new helper stubs bound to the given delegate, so they always follow this
   * stub's delegate.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate Delegate) {
    // Sets this stub's own delegate first, so the inherited Container and IRObject calls work.
    super._set_delegate (Delegate);
    __Contained = new org.omg.CORBA._st_Contained ();
    ((org.omg.CORBA.portable.ObjectImpl) __Contained)._set_delegate (Delegate);
    __IDLType = new org.omg.CORBA._st_IDLType ();
    ((org.omg.CORBA.portable.ObjectImpl) __IDLType)._set_delegate (Delegate);
  }

  // IDL:omg.org/CORBA/Contained/move:1.0
  public void
	move(
		org.omg.CORBA.Container new_container, 
		String new_name, 
		org.omg.CORBA.VersionSpec new_version
	) {
    // Forwarded to the Contained helper stub; retries on TRANSIENT, if any, happen there.
    __Contained.move(
	new_container, 
	new_name, 
	new_version
	);
  } // move

  // IDL:omg.org/CORBA/IDLType/type:1.0
  public org.omg.CORBA.TypeCode type() {
    // Routed through the IDLType helper, since _st_Container has no type attribute.
    return __IDLType.type();
  } // type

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
    // Each Contained attribute accessor here forwards one-to-one to the helper stub.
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
    // Forwarded like the other Contained calls, reaching the same remote object through the shared
    // delegate.
    __Contained.visit(visitor);
  } // visit

}
