/*
 * Delegating servant: it inherits request routing from _RepositoryImplBase and forwards each
 * operation, with its arguments unchanged, to a RepositoryOperations object, returning that
 * object's result. The implementation can therefore be any class implementing the operations
 * interface rather than a skeleton subclass. The delegate is fixed at construction and never
 * checked for null, so a null delegate only shows up as a NullPointerException on the first
 * forwarded call.
 */
package com.valrovio.vbroker.irtx;

import com.valrovio.vbroker.ir.Contained;
import com.valrovio.vbroker.ir.Visitor;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.Any;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StringDef;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.WstringDef;

public class _tie_Repository extends _RepositoryImplBase
	{
	/**
	 * Set once by a constructor and never reassigned; every method below calls it.
	 */
	private RepositoryOperations _delegate;
	
	/**
	 * Passes the object id to the skeleton; the constructor below uses the skeleton's no-argument
	 * constructor instead.
	 */
	public _tie_Repository(RepositoryOperations delegate, String id)
		{
		super(id);
		_delegate = delegate;
		}
	
	public _tie_Repository(RepositoryOperations delegate)
		{
		super();
		_delegate = delegate;
		}
	
	/**
	 * Returns the delegate, giving direct access to the implementation behind this servant.
	 */
	public RepositoryOperations _delegate()
		{
		return _delegate;
		}
	
	/**
	 * The private_ operations forward just like the public ones; this class adds no checks or
	 * locking of its own.
	 */
	public void private_add_id(Contained value)
		{
		_delegate.private_add_id(value);
		}
	
	public void private_remove_id(Contained value)
		{
		_delegate.private_remove_id(value);
		}
	
	/**
	 * Arrays and object references, such as members and base, reach the delegate as the same
	 * objects, not copies.
	 */
	public EstructDef create_estruct(String id, String name, String version, EstructDef base, StructMember[] members)
		{
		return _delegate.create_estruct(id, name, version, base, members);
		}
	
	public EstructDef forward_declare_estruct(String id, String name, String version)
		{
		return _delegate.forward_declare_estruct(id, name, version);
		}
	
	public InterfaceDef forward_declare_interface(String id, String name, String version)
		{
		return _delegate.forward_declare_interface(id, name, version);
		}
	
	/**
	 * The integer arguments levels_to_search and types pass through with no range check here.
	 */
	public org.omg.CORBA.Contained[] private_lookup(String name, int levels_to_search, DefinitionKind dk, boolean limit_type, int types)
		{
		return _delegate.private_lookup(name, levels_to_search, dk, limit_type, types);
		}
	
	public void private_add_name(Contained value)
		{
		_delegate.private_add_name(value);
		}
	
	public void private_remove_name(Contained value)
		{
		_delegate.private_remove_name(value);
		}
	
	/**
	 * Forwards destroy only; this servant keeps its delegate reference afterward.
	 */
	public void destroy()
		{
		_delegate.destroy();
		}
	
	public boolean traverse(Visitor visitor)
		{
		return _delegate.traverse(visitor);
		}
	
	/**
	 * Lookups return the delegate's result as is, including null or an empty array.
	 */
	public org.omg.CORBA.Contained lookup(String search_name)
		{
		return _delegate.lookup(search_name);
		}
	
	public org.omg.CORBA.Contained[] contents(DefinitionKind dk, boolean limit_type)
		{
		return _delegate.contents(dk, limit_type);
		}
	
	public org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind dk, boolean limit_type)
		{
		return _delegate.lookup_name(search_name, levels_to_search, dk, limit_type);
		}
	
	public Description[] describe_contents(DefinitionKind dk, boolean limit_type, int exclude_inherited)
		{
		return _delegate.describe_contents(dk, limit_type, exclude_inherited);
		}
	
	public ModuleDef create_module(String id, String name, String version)
		{
		return _delegate.create_module(id, name, version);
		}
	
	public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value)
		{
		return _delegate.create_constant(id, name, version, type, value);
		}
	
	public StructDef create_struct(String id, String name, String version, StructMember[] members)
		{
		return _delegate.create_struct(id, name, version, members);
		}
	
	public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members)
		{
		return _delegate.create_union(id, name, version, discriminator_type, members);
		}
	
	public EnumDef create_enum(String id, String name, String version, String[] members)
		{
		return _delegate.create_enum(id, name, version, members);
		}
	
	public AliasDef create_alias(String id, String name, String version, IDLType original_type)
		{
		return _delegate.create_alias(id, name, version, original_type);
		}
	
	public ExceptionDef create_exception(String id, String name, String version, StructMember[] members)
		{
		return _delegate.create_exception(id, name, version, members);
		}
	
	public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces)
		{
		return _delegate.create_interface(id, name, version, base_interfaces);
		}
	
	public org.omg.CORBA.Contained lookup_id(String search_id)
		{
		return _delegate.lookup_id(search_id);
		}
	
	public PrimitiveDef get_primitive(PrimitiveKind kind)
		{
		return _delegate.get_primitive(kind);
		}
	
	public StringDef create_string(int bound)
		{
		return _delegate.create_string(bound);
		}
	
	public WstringDef create_wstring(int bound)
		{
		return _delegate.create_wstring(bound);
		}
	
	public SequenceDef create_sequence(int bound, IDLType element_type)
		{
		return _delegate.create_sequence(bound, element_type);
		}
	
	public ArrayDef create_array(int length, IDLType element_type)
		{
		return _delegate.create_array(length, element_type);
		}
	
	/**
	 * begin, rollback and commit return the delegate's boolean unchanged, which the resource
	 * dispatcher then writes to the reply.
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
	 * The attribute accessors forward the same way: the one-argument comment and file_name set,
	 * the no-argument forms get.
	 */
	public void comment(String value)
		{
		_delegate.comment(value);
		}
	
	public String comment()
		{
		return _delegate.comment();
		}
	
	public void file_name(String value)
		{
		_delegate.file_name(value);
		}
	
	public String file_name()
		{
		return _delegate.file_name();
		}
	
	/**
	 * def_kind has no setter and is read straight from the delegate on each call.
	 */
	public DefinitionKind def_kind()
		{
		return _delegate.def_kind();
		}
	
	}
