/*
 * Client-side stubs that send Container operations of a CORBA interface repository to a remote
 * object and return the decoded reply. Each method opens a request with _request (named after the
 * IDL operation, with a reply expected), writes its arguments in a fixed order, calls _invoke and
 * reads the result with the matching Helper class or stream reader. When _invoke raises TRANSIENT,
 * the method calls itself again with the same arguments, so it returns only after an attempt
 * completes without TRANSIENT; other system exceptions reach the caller. The stub holds no state
 * of its own beyond the inherited delegate.
 */
package org.omg.CORBA;

/**
 * Extends _st_IRObject, so destroy, def_kind, comment and file_name go through the same delegate
 * as the container operations below.
 */
public class _st_Container extends org.omg.CORBA._st_IRObject implements org.omg.CORBA.Container {
  public String[] _ids () { return __ids; }
  /**
   * Repository ids this stub reports through _ids, most derived first; Container comes before the
   * IRObject id it inherits.
   */
  private static String[] __ids = {
    "IDL:omg.org/CORBA/Container:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Resolves a scoped name relative to this container on the server; the reply is a single
   * Contained reference.
   */
  public org.omg.CORBA.Contained
	lookup(
		String search_name
	) {
    try {
      // The string is the operation name on the wire, and true asks for a reply, which every
      // method here needs even when it returns nothing.
      org.omg.CORBA.portable.OutputStream _output = _request ("lookup", true);
      // The server reads arguments in declaration order, so writes must stay in the IDL parameter
      // order.
      _output.write_string (search_name);

      // Sends the marshalled request and returns the stream that the result is read from.
      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      Contained _result = org.omg.CORBA.ContainedHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      // TRANSIENT starts a fresh attempt with identical arguments; the failed stream is dropped
      // and a new request is built.
      return lookup(
          search_name
          );
    }
  } // lookup

  /**
   * Lists this container's direct members, filtered by definition kind and optionally without
   * inherited ones.
   */
  public org.omg.CORBA.Contained[]
	contents(
		org.omg.CORBA.DefinitionKind limit_type, 
		boolean exclude_inherited
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("contents", true);
      // The enum goes on the wire as its integer value; a null limit_type raises
      // NullPointerException before anything is sent.
      _output.write_long (limit_type.value ());
      _output.write_boolean (exclude_inherited);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      // The reply is a sequence, decoded into a Java array of Contained references.
      Contained[] _result = org.omg.CORBA.ContainedSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return contents(
          limit_type, 
          exclude_inherited
          );
    }
  } // contents

  /**
   * Searches by simple name down levels_to_search nesting levels, with the same kind and
   * inheritance filters as contents.
   */
  public org.omg.CORBA.Contained[]
	lookup_name(
		String search_name, 
		int levels_to_search, 
		org.omg.CORBA.DefinitionKind limit_type, 
		boolean exclude_inherited
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("lookup_name", true);
      _output.write_string (search_name);
      // levels_to_search is sent unchanged as a long; the server interprets its meaning.
      _output.write_long (levels_to_search);
      _output.write_long (limit_type.value ());
      _output.write_boolean (exclude_inherited);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      Contained[] _result = org.omg.CORBA.ContainedSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return lookup_name(
          search_name, 
          levels_to_search, 
          limit_type, 
          exclude_inherited
          );
    }
  } // lookup_name

  /**
   * Returns descriptions rather than references, capped by max_returned_objs, which is written
   * after the two filters.
   */
  public org.omg.CORBA.ContainerPackage.Description[]
	describe_contents(
		org.omg.CORBA.DefinitionKind limit_type, 
		boolean exclude_inherited, 
		int max_returned_objs
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("describe_contents", true);
      _output.write_long (limit_type.value ());
      _output.write_boolean (exclude_inherited);
      _output.write_long (max_returned_objs);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      org.omg.CORBA.ContainerPackage.Description[] _result = org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return describe_contents(
          limit_type, 
          exclude_inherited, 
          max_returned_objs
          );
    }
  } // describe_contents

  /**
   * Carries every lookup_name argument plus max_returned_objs, in that order, under its own
   * operation name.
   */
  public org.omg.CORBA.Contained[]
	private_lookup(
		String search_name, 
		int levels_to_search, 
		org.omg.CORBA.DefinitionKind limit_type, 
		boolean exclude_inherited, 
		int max_returned_objs
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("private_lookup", true);
      _output.write_string (search_name);
      _output.write_long (levels_to_search);
      _output.write_long (limit_type.value ());
      _output.write_boolean (exclude_inherited);
      _output.write_long (max_returned_objs);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      Contained[] _result = org.omg.CORBA.ContainedSeqHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return private_lookup(
          search_name, 
          levels_to_search, 
          limit_type, 
          exclude_inherited, 
          max_returned_objs
          );
    }
  } // private_lookup

  /**
   * Sends a Contained reference; the reply has no body, so the returned stream is ignored.
   */
  public void 
	private_add_name(
		org.omg.CORBA.Contained cont
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("private_add_name", true);
      // The helper marshals the object reference, not the object's state.
      org.omg.CORBA.ContainedHelper.write (_output, cont);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      // Retry for a void call: no value to return, the repeated call just runs again.
      private_add_name(
          cont
          );
    }
  } // private_add_name

  /**
   * Same marshalling as private_add_name under a different operation name.
   */
  public void 
	private_remove_name(
		org.omg.CORBA.Contained cont
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("private_remove_name", true);
      org.omg.CORBA.ContainedHelper.write (_output, cont);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      private_remove_name(
          cont
          );
    }
  } // private_remove_name

  /**
   * Creates a module definition from repository id, simple name and version; the reply is the new
   * ModuleDef reference.
   */
  public org.omg.CORBA.ModuleDef
	create_module(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_module", true);
      _output.write_string (id);
      _output.write_string (name);
      // VersionSpec has its own helper because it is an IDL typedef rather than a plain Java
      // string.
      org.omg.CORBA.VersionSpecHelper.write (_output, version);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      ModuleDef _result = org.omg.CORBA.ModuleDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_module(
          id, 
          name, 
          version
          );
    }
  } // create_module

  /**
   * Creates a constant whose type is an IDLType reference and whose value travels as an Any.
   */
  public org.omg.CORBA.ConstantDef
	create_constant(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.IDLType type, 
		org.omg.CORBA.Any value
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_constant", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.IDLTypeHelper.write (_output, type);
      // write_any sends the value together with its TypeCode, so the server gets the constant's
      // runtime type too.
      _output.write_any (value);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      ConstantDef _result = org.omg.CORBA.ConstantDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_constant(
          id, 
          name, 
          version, 
          type, 
          value
          );
    }
  } // create_constant

  /**
   * Struct members are written as one sequence after the common id, name and version header.
   */
  public org.omg.CORBA.StructDef
	create_struct(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.StructMember[] members
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_struct", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.StructMemberSeqHelper.write (_output, members);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      StructDef _result = org.omg.CORBA.StructDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_struct(
          id, 
          name, 
          version, 
          members
          );
    }
  } // create_struct

  /**
   * The base EstructDef reference goes between the version and the members, matching the parameter
   * order.
   */
  public org.omg.CORBA.EstructDef
	create_estruct(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.EstructDef base, 
		org.omg.CORBA.StructMember[] members
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_estruct", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.EstructDefHelper.write (_output, base);
      org.omg.CORBA.StructMemberSeqHelper.write (_output, members);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      EstructDef _result = org.omg.CORBA.EstructDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_estruct(
          id, 
          name, 
          version, 
          base, 
          members
          );
    }
  } // create_estruct

  /**
   * The discriminator type is written before the member sequence, as the server reads them in that
   * order.
   */
  public org.omg.CORBA.UnionDef
	create_union(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.IDLType discriminator_type, 
		org.omg.CORBA.UnionMember[] members
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_union", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.IDLTypeHelper.write (_output, discriminator_type);
      org.omg.CORBA.UnionMemberSeqHelper.write (_output, members);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      UnionDef _result = org.omg.CORBA.UnionDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_union(
          id, 
          name, 
          version, 
          discriminator_type, 
          members
          );
    }
  } // create_union

  /**
   * Enum members are plain strings, marshalled as a sequence through EnumMemberSeqHelper.
   */
  public org.omg.CORBA.EnumDef
	create_enum(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		String[] members
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_enum", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.EnumMemberSeqHelper.write (_output, members);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      EnumDef _result = org.omg.CORBA.EnumDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_enum(
          id, 
          name, 
          version, 
          members
          );
    }
  } // create_enum

  /**
   * An alias carries only the header plus the IDLType it renames.
   */
  public org.omg.CORBA.AliasDef
	create_alias(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.IDLType original_type
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_alias", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.IDLTypeHelper.write (_output, original_type);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      AliasDef _result = org.omg.CORBA.AliasDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_alias(
          id, 
          name, 
          version, 
          original_type
          );
    }
  } // create_alias

  /**
   * Same request layout as create_struct; only the operation name and the reply reader differ.
   */
  public org.omg.CORBA.ExceptionDef
	create_exception(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.StructMember[] members
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_exception", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.StructMemberSeqHelper.write (_output, members);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      ExceptionDef _result = org.omg.CORBA.ExceptionDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_exception(
          id, 
          name, 
          version, 
          members
          );
    }
  } // create_exception

  /**
   * Base interfaces go as a sequence of InterfaceDef references after the header.
   */
  public org.omg.CORBA.InterfaceDef
	create_interface(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version, 
		org.omg.CORBA.InterfaceDef[] base_interfaces
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("create_interface", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);
      org.omg.CORBA.InterfaceDefSeqHelper.write (_output, base_interfaces);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      InterfaceDef _result = org.omg.CORBA.InterfaceDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return create_interface(
          id, 
          name, 
          version, 
          base_interfaces
          );
    }
  } // create_interface

  /**
   * Takes the same arguments as create_module but decodes the reply as an InterfaceDef.
   */
  public org.omg.CORBA.InterfaceDef
	forward_declare_interface(
		String id, 
		String name, 
		org.omg.CORBA.VersionSpec version
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("forward_declare_interface", true);
      _output.write_string (id);
      _output.write_string (name);
      org.omg.CORBA.VersionSpecHelper.write (_output, version);

      org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);

      InterfaceDef _result = org.omg.CORBA.InterfaceDefHelper.read (_input);
      return _result;
    } catch (org.omg.CORBA.TRANSIENT _exception) {
      return forward_declare_interface(
          id, 
          name, 
          version
          );
    }
  } // forward_declare_interface

  /**
   * The visitor goes as a generic object reference via write_Object, so its type is not checked on
   * this side.
   */
  public void 
	traverse(
		org.omg.CORBA.Object visitor
	) {
    try {
      org.omg.CORBA.portable.OutputStream _output = _request ("traverse", true);
      _output.write_Object (visitor);
      
      _invoke (_output, null);

    } catch (org.omg.CORBA.TRANSIENT _exception) {
      // TRANSIENT triggers a repeat call with the same visitor.
      traverse(
          visitor
          );
    }
  } // traverse

}
