/*
 * Server skeleton for the transactional repository, combining the repository operations with
 * begin, rollback and commit. Each entry in the method table pairs an operation name with an
 * interface index and a method index. The instance _execute switches on the interface index to one
 * of nine static dispatchers and passes the method index through. Those dispatchers call back into
 * the abstract methods here through _this(), so a subclass supplies the behaviour and this class
 * only routes. The method table, the dispatch switch and the repository ID list must stay in step,
 * since they share the same interface ordering.
 */
package com.valrovio.vbroker.irtx;

import com.valrovio.vbroker.ir.Contained;
import com.valrovio.vbroker.ir.Visitor;
import com.valrovio.vbroker.ir._ContainerImplBase;
import com.valrovio.vbroker.ir._IRObjectImplBase;
import com.valrovio.vbroker.ir._TraversableImplBase;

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
import org.omg.CORBA.MARSHAL;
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
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _RepositoryImplBase extends Skeleton implements Repository
	{
	protected Repository _wrapper;
	
	/**
	 * Returns the skeleton itself typed as Repository; every dispatcher in _execute receives this
	 * object, so calls land on the subclass's implementations.
	 */
	public Repository _this() 
		{
		return this;
		}
	
	/**
	 * Hands objId to the Skeleton constructor, while the constructor below calls it with no
	 * arguments.
	 */
	protected _RepositoryImplBase( String objId ) 
		{
		super(objId);
		}
	
	public _RepositoryImplBase()
		{
		}
	
	/**
	 * Returns the shared static array, not a copy, so changes made by a caller affect what every
	 * instance reports.
	 */
	public String[] _ids()
		{
		return __ids;
		}
	
	/**
	 * The irtx Repository ID comes first; the rest follow the same order as interface indices 1 to
	 * 8 in _execute, ending with Resource at 8.
	 */
	private static String[] __ids= {
	"IDL:valrovio.com/irtx/Repository:1.0",
	"IDL:valrovio.com/ir/Repository:1.0",
	"IDL:valrovio.com/ir/Container:1.0",
	"IDL:valrovio.com/ir/IRObject:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:valrovio.com/ir/Traversable:1.0",
	"IDL:omg.org/CORBA/Container:1.0",
	"IDL:omg.org/CORBA/Repository:1.0",
	"IDL:valrovio.com/irtx/Resource:1.0", };
	
	/**
	 * A new table is built on every call. The second number is the interface index switched on in
	 * _execute and the third is the case inside that interface's dispatcher. For example begin is
	 * (8, 0), which goes to _ResourceImplBase and its case 0, which calls begin. No entry uses
	 * index 0, because this interface adds no operations of its own.
	 */
	public MethodPointer[] _methods()
		{
		return new MethodPointer[] {
		new MethodPointer("private_add_id", 1, 0),
		new MethodPointer("private_remove_id", 1, 1),
		new MethodPointer("create_estruct", 2, 0),
		new MethodPointer("forward_declare_estruct", 2, 1),
		new MethodPointer("forward_declare_interface", 2, 2),
		new MethodPointer("private_lookup", 2, 3),
		new MethodPointer("private_add_name", 2, 4),
		new MethodPointer("private_remove_name", 2, 5),
		new MethodPointer("_set_comment", 3, 0),
		new MethodPointer("_get_comment", 3, 1),
		new MethodPointer("_set_file_name", 3, 2),
		new MethodPointer("_get_file_name", 3, 3),
		new MethodPointer("destroy", 4, 0),
		new MethodPointer("_get_def_kind", 4, 1),
		new MethodPointer("traverse", 5, 0),
		new MethodPointer("lookup", 6, 0),
		new MethodPointer("contents", 6, 1),
		new MethodPointer("lookup_name", 6, 2),
		new MethodPointer("describe_contents", 6, 3),
		new MethodPointer("create_module", 6, 4),
		new MethodPointer("create_constant", 6, 5),
		new MethodPointer("create_struct", 6, 6),
		new MethodPointer("create_union", 6, 7),
		new MethodPointer("create_enum", 6, 8),
		new MethodPointer("create_alias", 6, 9),
		new MethodPointer("create_exception", 6, 10),
		new MethodPointer("create_interface", 6, 11),
		new MethodPointer("lookup_id", 7, 0),
		new MethodPointer("get_primitive", 7, 1),
		new MethodPointer("create_string", 7, 2),
		new MethodPointer("create_wstring", 7, 3),
		new MethodPointer("create_sequence", 7, 4),
		new MethodPointer("create_array", 7, 5),
		new MethodPointer("begin", 8, 0),
		new MethodPointer("rollback", 8, 1),
		new MethodPointer("commit", 8, 2), };
		}
	
	
	
	
	/**
	 * Returns whatever flag the chosen dispatcher returns; this method sets none itself. Case 0
	 * would reach this class's static dispatcher, which rejects every method id.
	 */
	public boolean _execute( MethodPointer methPtr, InputStream in, OutputStream out )
		{
		boolean hasException = false;
	
		switch(methPtr.interface_id)
			{
			case 0:
				hasException = _execute( _this(), methPtr.method_id, in, out );
				break;
			case 1:
				hasException = com.valrovio.vbroker.ir._RepositoryImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 2:
				hasException = _ContainerImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 3:
				hasException = _IRObjectImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 4:
				hasException = org.omg.CORBA._IRObjectImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 5:
				hasException = _TraversableImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 6:
				hasException = org.omg.CORBA._ContainerImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 7:
				hasException = org.omg.CORBA._RepositoryImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			case 8:
				hasException = _ResourceImplBase._execute( _this(), methPtr.method_id, in, out );
				break;
			default:
				// An interface index outside 0 to 8 has no dispatcher and fails with MARSHAL.
				throw new MARSHAL();
			}
		return hasException;
		}
	
	
	// This interface declares no operations of its own; all are dispatched to the base skeletons.
	public static boolean _execute( Repository _obj , int methodId, InputStream in, OutputStream out) 
		{
		// Only the default case exists, so a method id for this interface always raises MARSHAL.
		switch( methodId ) 
			{
			default : 
				throw new MARSHAL();
			}
		}
	
	
	/**
	 * Every operation from the inherited interfaces, declared abstract for the subclass and
	 * reached through the object that _this() hands to the dispatchers.
	 */
	public abstract void private_add_id(Contained value);
	public abstract void private_remove_id(Contained value);
	public abstract EstructDef create_estruct(String id, String name, String version, EstructDef base, StructMember[] members);
	public abstract EstructDef forward_declare_estruct(String id, String name, String version);
	public abstract InterfaceDef forward_declare_interface(String id, String name, String version);
	public abstract org.omg.CORBA.Contained[] private_lookup(String name, int levels_to_search, DefinitionKind dk, boolean limit_type, int types);
	public abstract void private_add_name(Contained value);
	public abstract void private_remove_name(Contained value);
	/**
	 * comment, file_name and def_kind are the Java forms of the _set_ and _get_ attribute entries
	 * in the method table: the one-argument form sets, the no-argument form gets.
	 */
	public abstract void comment(String value);
	public abstract String comment();
	public abstract void file_name(String value);
	public abstract String file_name();
	public abstract DefinitionKind def_kind();
	public abstract void destroy();
	public abstract boolean traverse(Visitor visitor);
	public abstract org.omg.CORBA.Contained lookup(String search_name);
	public abstract org.omg.CORBA.Contained[] contents(DefinitionKind dk, boolean limit_type);
	public abstract org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind dk, boolean limit_type);
	public abstract Description[] describe_contents(DefinitionKind dk, boolean limit_type, int exclude_inherited);
	public abstract ModuleDef create_module(String id, String name, String version);
	public abstract ConstantDef create_constant(String id, String name, String version, IDLType type, Any value);
	public abstract StructDef create_struct(String id, String name, String version, StructMember[] members);
	public abstract UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members);
	public abstract EnumDef create_enum(String id, String name, String version, String[] members);
	public abstract AliasDef create_alias(String id, String name, String version, IDLType original_type);
	public abstract ExceptionDef create_exception(String id, String name, String version, StructMember[] members);
	public abstract InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces);
	public abstract org.omg.CORBA.Contained lookup_id(String search_id);
	public abstract PrimitiveDef get_primitive(PrimitiveKind kind);
	public abstract StringDef create_string(int bound);
	public abstract WstringDef create_wstring(int bound);
	public abstract SequenceDef create_sequence(int bound, IDLType element_type);
	public abstract ArrayDef create_array(int length, IDLType element_type);
	/**
	 * The three resource operations, dispatched through interface index 8.
	 */
	public abstract boolean begin();
	public abstract boolean rollback();
	public abstract boolean commit();
	}
