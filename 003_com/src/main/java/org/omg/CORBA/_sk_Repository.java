/*
 * Serves remote calls on the repository root, where clients look up definitions by repository id,
 * fetch primitive definitions and create anonymous string, wide string, sequence and array types.
 * _methods numbers 32 operations under three interface numbers. _execute routes interface 0 to the
 * static _execute here, and interfaces 1 and 2 to the Container and IRObject skeletons. Each
 * handled case unmarshals its arguments in order, calls the abstract method on the servant and
 * marshals any returned object reference.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link Repository} interface.
 */
public abstract class _sk_Repository extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.Repository
{

	/**
	 * Passes the servant name on to Skeleton; the no-argument constructor passes null.
	 */
	protected _sk_Repository(String name)
	{
		super(name);
	}

	protected _sk_Repository()
	{
		super(null);
	}

	/**
	 * The same static array goes to every caller. Its order matches the interface numbers: 0 for
	 * Repository, 1 for Container and 2 for IRObject.
	 */
	public String[] _ids()
	{
		return Repository_ids;
	}

	//////////////////////////////////////////////////////////////////////////////////
	private static String[] Repository_ids = {
		"IDL:omg.org/CORBA/Repository:1.0",
		"IDL:omg.org/CORBA/Container:1.0",
		"IDL:omg.org/CORBA/IRObject:1.0"
	};

	/**
	 * Builds a fresh 32-entry table on each call. The two numbers in each pointer, not its slot,
	 * pick the handler. For example, entry 25, traverse with 1 and 17, is served by case 17 of the
	 * Container skeleton.
	 */
	public MethodPointer[] _methods()
	{
		MethodPointer[] methods = new MethodPointer[32];
		methods[0] = new MethodPointer("lookup_id", 0, 0);
		methods[1] = new MethodPointer("get_primitive", 0, 1);
		methods[2] = new MethodPointer("create_string", 0, 2);
		methods[3] = new MethodPointer("create_wstring", 0, 3);
		methods[4] = new MethodPointer("create_sequence", 0, 4);
		methods[5] = new MethodPointer("create_array", 0, 5);
		// Interface 0 method numbers 6 and 7 must match cases 6 and 7 below.
		methods[6] = new MethodPointer("private_add_id", 0, 6);
		methods[7] = new MethodPointer("private_remove_id", 0, 7);
		// Interface 1 entries restart at method number 0 and run to 17 for the Container skeleton.
		methods[8] = new MethodPointer("lookup", 1, 0);
		methods[9] = new MethodPointer("contents", 1, 1);
		methods[10] = new MethodPointer("lookup_name", 1, 2);
		methods[11] = new MethodPointer("describe_contents", 1, 3);
		methods[12] = new MethodPointer("private_lookup", 1, 4);
		methods[13] = new MethodPointer("private_add_name", 1, 5);
		methods[14] = new MethodPointer("private_remove_name", 1, 6);
		methods[15] = new MethodPointer("create_module", 1, 7);
		methods[16] = new MethodPointer("create_constant", 1, 8);
		methods[17] = new MethodPointer("create_struct", 1, 9);
		methods[18] = new MethodPointer("create_estruct", 1, 10);
		methods[19] = new MethodPointer("create_union", 1, 11);
		methods[20] = new MethodPointer("create_enum", 1, 12);
		methods[21] = new MethodPointer("create_alias", 1, 13);
		methods[22] = new MethodPointer("create_exception", 1, 14);
		methods[23] = new MethodPointer("create_interface", 1, 15);
		methods[24] = new MethodPointer("forward_declare_interface", 1, 16);
		methods[25] = new MethodPointer("traverse", 1, 17);
		methods[26] = new MethodPointer("destroy", 2, 0);
		methods[27] = new MethodPointer("_get_def_kind", 2, 1);
		methods[28] = new MethodPointer("_set_comment", 2, 2);
		methods[29] = new MethodPointer("_get_comment", 2, 3);
		methods[30] = new MethodPointer("_set_file_name", 2, 4);
		methods[31] = new MethodPointer("_get_file_name", 2, 5);

		return methods;
	}

	public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
 	{
		// An interface number outside 0 to 2 raises MARSHAL.
		switch (ptr.interface_id)
		{
		case 0:
			return _execute(this, ptr.method_id, in, out);
		case 1:
			return _sk_Container._execute(this, ptr.method_id, in, out);
		case 2:
			return _sk_IRObject._execute(this, ptr.method_id, in, out);
		default:
			throw new org.omg.CORBA.MARSHAL();
		} // switch
	}

	// _execute  
	//////////////////////////////////////////////////////////////////////////////////
	public static boolean _execute(
		Repository rep,
		int method_id,
		InputStream in,
		OutputStream out)
	{
		// Method numbers 0 to 7 are handled; any other number raises MARSHAL before anything is
		// read from in.
		switch (method_id)
		{
		case 0:
			{ // lookup_id
				String id = in.read_string();
				Contained _result = rep.lookup_id(id);
				ContainedHelper.write(out, _result);
				break;
			}
		case 1:
			{ // get_primitive
				// The primitive kind arrives as a long, and from_int turns it back into a
				// PrimitiveKind.
				PrimitiveKind kind = PrimitiveKind.from_int(in.read_long());
				PrimitiveDef _result = rep.get_primitive(kind);
				PrimitiveDefHelper.write(out, _result);
				break;
			}
		case 2:
			{ // create_string
				// IDL unsigned long maps to a Java int, so a bound above 2147483647 arrives as a
				// negative number and is passed on unchanged.
				int bound = in.read_ulong();
				StringDef _result = rep.create_string(bound);
				StringDefHelper.write(out, _result);
				break;
			}
		case 3:
			{ // create_wstring
				int bound = in.read_ulong();
				WstringDef _result = rep.create_wstring(bound);
				WstringDefHelper.write(out, _result);
				break;
			}
		case 4:
			{ // create_sequence
				// The bound is read before the element type because the caller wrote them in that
				// order; swapping the two reads would misparse the stream.
				int bound = in.read_ulong();
				IDLType element_type = IDLTypeHelper.read(in);
				SequenceDef _result = rep.create_sequence(bound, element_type);
				SequenceDefHelper.write(out, _result);
				break;
			}
		case 5:
			{ // create_array
				// For an array the first value is its length rather than a bound, read in the same
				// order as for a sequence.
				int length = in.read_ulong();
				IDLType element_type = IDLTypeHelper.read(in);
				ArrayDef _result = rep.create_array(length, element_type);
				ArrayDefHelper.write(out, _result);
				break;
			}
		case 6:
			{
				// This case and the next each take a Contained reference and write no reply data.
				Contained cont = ContainedHelper.read(in);
				rep.private_add_id(cont);
				break;
			}
		case 7:
			{
				Contained cont = ContainedHelper.read(in);
				rep.private_remove_id(cont);
				break;
			}
		default:
			{
				throw new org.omg.CORBA.MARSHAL();
			}
		} // switch
		// Every handled case ends by returning false.
		return false;
	}

	/**
	 * Only the first eight abstract methods are reached through the static _execute above. Those
	 * from lookup through traverse come through the Container dispatcher, and the remaining ones
	 * through IRObject.
	 */
	public abstract Contained lookup_id(String search_id);

	public abstract PrimitiveDef get_primitive(PrimitiveKind kind);

	public abstract StringDef create_string(int bound);

	public abstract WstringDef create_wstring(int bound);

	public abstract SequenceDef create_sequence(
		int bound,
		IDLType element_type);

	public abstract ArrayDef create_array(int length, IDLType element_type);

	public abstract void private_add_id(Contained cont);

	public abstract void private_remove_id(Contained cont);

	public abstract Contained lookup(String search_name);

	public abstract Contained[] contents(
		DefinitionKind limit_type,
		boolean exclude_inherited);

	public abstract Contained[] lookup_name(
		String search_name,
		int levels_to_search,
		DefinitionKind limit_type,
		boolean exclude_inherited);

	public abstract Description[] describe_contents(
		DefinitionKind limit_type,
		boolean exclude_inherited,
		int max_returned_objs);

	public abstract Contained[] private_lookup(
		String search_name,
		int levels_to_search,
		DefinitionKind limit_type,
		boolean exclude_inherited,
		int max_returned_objs);

	public abstract void private_add_name(Contained cont);

	public abstract void private_remove_name(Contained cont);

	public abstract ModuleDef create_module(
		String id,
		String name,
		VersionSpec version);

	public abstract ConstantDef create_constant(
		String id,
		String name,
		VersionSpec version,
		IDLType type,
		Any value);

	public abstract StructDef create_struct(
		String id,
		String name,
		VersionSpec version,
		StructMember[] members);

	public abstract EstructDef create_estruct(
		String id,
		String name,
		VersionSpec version,
		EstructDef base,
		StructMember[] members);

	public abstract UnionDef create_union(
		String id,
		String name,
		VersionSpec version,
		IDLType discriminator_type,
		UnionMember[] members);

	public abstract EnumDef create_enum(
		String id,
		String name,
		VersionSpec version,
		String[] members);

	public abstract AliasDef create_alias(
		String id,
		String name,
		VersionSpec version,
		IDLType original_type);

	public abstract ExceptionDef create_exception(
		String id,
		String name,
		VersionSpec version,
		StructMember[] members);

	public abstract InterfaceDef create_interface(
		String id,
		String name,
		VersionSpec version,
		InterfaceDef[] base_interfaces);

	public abstract InterfaceDef forward_declare_interface(
		String id,
		String name,
		VersionSpec version);

	public abstract void traverse(Object visitor);

	public abstract DefinitionKind def_kind();

	public abstract void comment(String _cmt);

	public abstract String comment();

	public abstract void file_name(String _fn);

	public abstract String file_name();

	public abstract void destroy();

} // class _sk_Repository
