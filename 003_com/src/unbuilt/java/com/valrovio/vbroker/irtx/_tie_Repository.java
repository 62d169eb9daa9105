/*
 * Lets a repository implementation serve remote calls without extending the skeleton. It is a
 * _sk_Repository whose abstract operations each forward to a RepositoryOperations delegate given
 * at construction. Calls dispatched by the skeleton's _execute land on these methods and go
 * straight to the delegate with the same arguments. Return values and exceptions pass back
 * unchanged. The delegate is fixed once set, since no setter exists, and it is never checked for
 * null, so a null delegate fails with NullPointerException on the first forwarded call.
 */
package com.valrovio.vbroker.irtx;

public
class _tie_Repository extends _sk_Repository
{
	/**
	 * The only state this class holds; every forwarded call reads it.
	 */
	private RepositoryOperations _delegate;

	public _tie_Repository(RepositoryOperations delegate, String name)
	{
		super(name);
		_delegate = delegate;
	}

	/**
	 * Without a name, the implicit super() call runs the no-argument _sk_Repository constructor,
	 * which gives Skeleton a null name.
	 */
	public _tie_Repository(RepositoryOperations delegate)
	{
		_delegate = delegate;
	}

	public RepositoryOperations _delegate() { return _delegate; }

	public org.omg.CORBA.Contained lookup_id(String search_id)
	{
		return _delegate.lookup_id(search_id);
	}

	public org.omg.CORBA.PrimitiveDef get_primitive(org.omg.CORBA.PrimitiveKind kind)
	{
		return _delegate.get_primitive(kind);
	}

	public org.omg.CORBA.StringDef create_string(int bound)
	{
		return _delegate.create_string(bound);
	}

	public org.omg.CORBA.WstringDef create_wstring(int bound)
	{
		return _delegate.create_wstring(bound);
	}

	public org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType element_type)
	{
		return _delegate.create_sequence(bound, element_type);
	}

	public org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType element_type)
	{
		return _delegate.create_array(length, element_type);
	}

	public void private_add_id(org.omg.CORBA.Contained cont)
	{
		_delegate.private_add_id(cont);
	}

	public void private_remove_id(org.omg.CORBA.Contained cont)
	{
		_delegate.private_remove_id(cont);
	}

	public org.omg.CORBA.Contained lookup(String search_name)
	{
		return _delegate.lookup(search_name);
	}

	public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited)
	{
		return _delegate.contents(limit_type, exclude_inherited);
	}

	public org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited)
	{
		return _delegate.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
	}

	public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs)
	{
		return _delegate.describe_contents(limit_type, exclude_inherited, max_returned_objs);
	}

	public org.omg.CORBA.Contained[] private_lookup(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs)
	{
		return _delegate.private_lookup(search_name, levels_to_search, limit_type, exclude_inherited, max_returned_objs);
	}

	public void private_add_name(org.omg.CORBA.Contained cont)
	{
		_delegate.private_add_name(cont);
	}

	public void private_remove_name(org.omg.CORBA.Contained cont)
	{
		_delegate.private_remove_name(cont);
	}

	public org.omg.CORBA.ModuleDef create_module(String id, String name, org.omg.CORBA.VersionSpec version)
	{
		return _delegate.create_module(id, name, version);
	}

	public org.omg.CORBA.ConstantDef create_constant(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value)
	{
		return _delegate.create_constant(id, name, version, type, value);
	}

	public org.omg.CORBA.StructDef create_struct(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.StructMember[] members)
	{
		return _delegate.create_struct(id, name, version, members);
	}

	public org.omg.CORBA.EstructDef create_estruct(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.EstructDef base, org.omg.CORBA.StructMember[] members)
	{
		return _delegate.create_estruct(id, name, version, base, members);
	}

	public org.omg.CORBA.UnionDef create_union(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members)
	{
		return _delegate.create_union(id, name, version, discriminator_type, members);
	}

	public org.omg.CORBA.EnumDef create_enum(String id, String name, org.omg.CORBA.VersionSpec version, String[] members)
	{
		return _delegate.create_enum(id, name, version, members);
	}

	public org.omg.CORBA.AliasDef create_alias(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType original_type)
	{
		return _delegate.create_alias(id, name, version, original_type);
	}

	public org.omg.CORBA.ExceptionDef create_exception(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.StructMember[] members)
	{
		return _delegate.create_exception(id, name, version, members);
	}

	public org.omg.CORBA.InterfaceDef create_interface(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.InterfaceDef[] base_interfaces)
	{
		return _delegate.create_interface(id, name, version, base_interfaces);
	}

	public org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, org.omg.CORBA.VersionSpec version)
	{
		return _delegate.forward_declare_interface(id, name, version);
	}

	/**
	 * The visitor reference reaches the delegate exactly as received; this class makes no call on
	 * it.
	 */
	public void traverse(org.omg.CORBA.Object visitor)
	{
		_delegate.traverse(visitor);
	}

	public void destroy()
	{
		_delegate.destroy();
	}

	/**
	 * The resource operations arrive through _sk_Resource under interface id 4, and their boolean
	 * results travel back the same way.
	 */
	public boolean begin()
	{
		return _delegate.begin();
	}

	public boolean rollback()
	{
		return _delegate.rollback();
	}

	public boolean commit()
	{
		return _delegate.commit();
	}

	/**
	 * The attribute accessors come last. A remote _set_comment call, listed as (3, 2) in the
	 * skeleton table, is routed to the IRObject dispatcher, and the setter form comment(String)
	 * below forwards the new value to the delegate.
	 */
	public org.omg.CORBA.DefinitionKind def_kind()
	{
		return _delegate.def_kind();
	}

	public void comment(String comment)
	{
		_delegate.comment(comment);
	}

	public String comment()
	{
		return _delegate.comment();
	}

	public void file_name(String file_name)
	{
		_delegate.file_name(file_name);
	}

	public String file_name()
	{
		return _delegate.file_name();
	}

} // class _tie_Repository
