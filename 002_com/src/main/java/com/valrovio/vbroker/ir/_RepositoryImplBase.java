package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

// Server-side skeleton file for interface Repository

/**
 *    This interface acts as a factory for the insertion of new
 *    type definitions and constants into a repository.
 */

public abstract class _RepositoryImplBase extends Skeleton implements Repository {
    /**
     * Declared but never read or assigned in this class; dispatch always goes through _this().
     */
    protected Repository _wrapper;

    public Repository _this() {
        return this;
    }

    // Constructor
    protected _RepositoryImplBase (java.lang.String name) {
        super (name);
    }

    public _RepositoryImplBase () {
    }

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    public java.lang.String[] _ids() {
         return __ids;
    }

    /**
     * The first entry is this interface's own id; the rest are the base interfaces, Traversable
     * included, that the servant can be narrowed to.
     */
    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ir/Repository:1.0",
        "IDL:valrovio.com/ir/Container:1.0",
        "IDL:valrovio.com/ir/IRObject:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/ir/Traversable:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/Repository:1.0",
    };

    /**
     * Each entry is (operation name, interface_id, method_id). Interface 0 contains only
     * private_add_id (0) and private_remove_id (1), and those method ids must stay in step with
     * the opnum cases in the static _execute. The Container operations such as create_estruct and
     * private_lookup sit at interface 1.
     */
    public MethodPointer[] _methods () {
        return new MethodPointer[] {
            new MethodPointer("private_add_id", 0, 0),
            new MethodPointer("private_remove_id", 0, 1),
            new MethodPointer("create_estruct", 1, 0),
            new MethodPointer("forward_declare_estruct", 1, 1),
            new MethodPointer("forward_declare_interface", 1, 2),
            new MethodPointer("private_lookup", 1, 3),
            new MethodPointer("private_add_name", 1, 4),
            new MethodPointer("private_remove_name", 1, 5),
            new MethodPointer("_set_comment", 2, 0),
            new MethodPointer("_get_comment", 2, 1),
            new MethodPointer("_set_file_name", 2, 2),
            new MethodPointer("_get_file_name", 2, 3),
            new MethodPointer("destroy", 3, 0),
            new MethodPointer("_get_def_kind", 3, 1),
            new MethodPointer("traverse", 4, 0),
            new MethodPointer("lookup", 5, 0),
            new MethodPointer("contents", 5, 1),
            new MethodPointer("lookup_name", 5, 2),
            new MethodPointer("describe_contents", 5, 3),
            new MethodPointer("create_module", 5, 4),
            new MethodPointer("create_constant", 5, 5),
            new MethodPointer("create_struct", 5, 6),
            new MethodPointer("create_union", 5, 7),
            new MethodPointer("create_enum", 5, 8),
            new MethodPointer("create_alias", 5, 9),
            new MethodPointer("create_exception", 5, 10),
            new MethodPointer("create_interface", 5, 11),
            new MethodPointer("lookup_id", 6, 0),
            new MethodPointer("get_primitive", 6, 1),
            new MethodPointer("create_string", 6, 2),
            new MethodPointer("create_wstring", 6, 3),
            new MethodPointer("create_sequence", 6, 4),
            new MethodPointer("create_array", 6, 5),
        };
    }


    /**
     * interface_id 0 goes to the static _execute below, and ids 1 to 6 go to the base skeletons in
     * the same order as the _methods table. Any other id raises MARSHAL.
     */
    public boolean _execute(MethodPointer method, InputStream in, OutputStream out)
    {
        switch (method.interface_id) {
        case 0:
            return _execute (_this(), method.method_id, in, out);
        case 1:
            return _ContainerImplBase._execute (_this(), method.method_id, in, out);
        case 2:
            return _IRObjectImplBase._execute (_this(), method.method_id, in, out);
        case 3:
            return org.omg.CORBA._IRObjectImplBase._execute (_this(), method.method_id, in, out);
        case 4:
            return _TraversableImplBase._execute (_this(), method.method_id, in, out);
        case 5:
            return org.omg.CORBA._ContainerImplBase._execute (_this(), method.method_id, in, out);
        case 6:
            return org.omg.CORBA._RepositoryImplBase._execute (_this(), method.method_id, in, out);
        default:
            throw new MARSHAL ();
        }
   }


    /**
     * Handles only the two id-table operations declared directly on Repository; every other opnum
     * raises MARSHAL.
     */
    public static boolean _execute (Repository _target, int opnum, InputStream in, OutputStream out)
    {
        switch (opnum) {
        case 0: { // private_add_id

            // Reads the Contained argument from the request before the call; reading nothing or
            // reading out of order would misparse the stream.
            Contained _info = ContainedHelper.read(in);

            // Nothing is written to out, because the operation returns void and has no out
            // parameters.
            _target.private_add_id(_info);

            // Returns false in both cases and writes no reply data; the meaning of that flag is up
            // to the Skeleton caller.
            return false;
        }
        case 1: { // private_remove_id

            Contained _info = ContainedHelper.read(in);

            _target.private_remove_id(_info);

            return false;
        }
        // An opnum outside 0 and 1 for interface 0 means the tables have gone out of step, so
        // MARSHAL is raised.
        default:
            throw new MARSHAL ();
        }
    }


    /**
     * Internal method: adds the object to the repository id table.
     */
    public abstract void private_add_id(Contained theContained);

    /**
     * Internal method: removes the object from the repository id table.
     */
    public abstract void private_remove_id(Contained theContained);

    /**
     * Creates an EstructDef object in this repository.
     */
    public abstract  org.omg.CORBA.EstructDef create_estruct(
		java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		org.omg.CORBA.EstructDef base,
		StructMember[] members
    );

    /**
     * Forward-declares an EstructDef object in this repository.
     */
    public abstract org.omg.CORBA.EstructDef forward_declare_estruct(java.lang.String id,
		java.lang.String name,
		java.lang.String version
    );

    /**
     * Forward-declares an InterfaceDef object in this repository.
     */
    public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(java.lang.String id,
		java.lang.String name,
		java.lang.String version
    );

    /**
     * Internal lookup method; external clients should call lookup_name instead.
     */
    public abstract org.omg.CORBA.Contained[] private_lookup(java.lang.String search_name,
		int levels_to_search,
		DefinitionKind limit_type,
		boolean exclude_inherited,
		int rec_lev
    );

    /**
     * Internal method: adds the object to the repository name table.
     */
    public abstract void private_add_name(Contained theContained);

    /**
     * Internal method: removes the object from the repository name table.
     */
    public abstract void private_remove_name(Contained theContained);

    /**
     * Sets the comment attribute.
     */
    public abstract void comment(java.lang.String comment);

    /**
     * Returns the comment attribute.
     */
    public abstract java.lang.String comment();

    /**
     * Sets the file_name attribute.
     */
    public abstract void file_name(java.lang.String file_name);

    /**
     * Returns the file_name attribute.
     */
    public abstract java.lang.String file_name();

    /**
     * Returns the definition kind of this object.
     */
    public abstract DefinitionKind def_kind();

    /**
     * Destroys this object.
     */
    public abstract void destroy();

    /**
     * Traverses this object with the given visitor.
     *
     * @return true if the traversal completed, false if it was aborted.
     */
    public abstract boolean traverse(Visitor visitor);

    /**
     * Looks up a contained object by name.
     */
    public abstract org.omg.CORBA.Contained lookup(java.lang.String search_name);

    /**
     * Lists the definitions in this container.
     */
    public abstract org.omg.CORBA.Contained[] contents(DefinitionKind limit_type,
		boolean exclude_inherited
    );

    /**
     * Finds the contained objects matching the given name and filters.
     */
    public abstract org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name,
		int levels_to_search,
		DefinitionKind limit_type,
		boolean exclude_inherited
    );

    /**
     * Describes the objects contained in this container.
     */
    public abstract Description[] describe_contents(DefinitionKind limit_type,
		boolean exclude_inherited,
		int max_returned_objs
    );

    /**
     * Creates a ModuleDef object in this repository.
     */
    public abstract org.omg.CORBA.ModuleDef create_module(java.lang.String id,
		java.lang.String name,
		java.lang.String version
    );

    /**
     * Creates a ConstantDef object in this repository.
     */
    public abstract org.omg.CORBA.ConstantDef create_constant(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		org.omg.CORBA.IDLType type,
		Any value
    );

    /**
     * Creates a StructDef object in this repository.
     */
    public abstract org.omg.CORBA.StructDef create_struct(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		StructMember[] members
    );

    /**
     * Creates a UnionDef object in this repository.
     */
    public abstract org.omg.CORBA.UnionDef create_union(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		org.omg.CORBA.IDLType discriminator_type,
		UnionMember[] members
    );

    /**
     * Creates an EnumDef object in this repository.
     */
    public abstract org.omg.CORBA.EnumDef create_enum(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		java.lang.String[] members
    );

    /**
     * Creates an AliasDef object in this repository.
     */
    public abstract org.omg.CORBA.AliasDef create_alias(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		org.omg.CORBA.IDLType original_type
    );

    /**
     * Creates an ExceptionDef object in this repository.
     */
    public abstract org.omg.CORBA.ExceptionDef create_exception(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		StructMember[] members
    );

    /**
     * Creates an InterfaceDef object in this repository.
     */
    public abstract org.omg.CORBA.InterfaceDef create_interface(java.lang.String id,
		java.lang.String name,
		java.lang.String version,
		org.omg.CORBA.InterfaceDef[] base_interfaces
    );

    /**
     * Looks up a contained object by repository id.
     */
    public abstract org.omg.CORBA.Contained lookup_id(java.lang.String search_id);

    /**
     * Returns the PrimitiveDef for the given primitive kind.
     */
    public abstract org.omg.CORBA.PrimitiveDef get_primitive(PrimitiveKind kind);

    /**
     * Creates a StringDef object with the given bound.
     */
    public abstract org.omg.CORBA.StringDef create_string(int bound);

    /**
     * Creates a WstringDef object with the given bound.
     */
    public abstract org.omg.CORBA.WstringDef create_wstring(int bound);

    /**
     * Creates a SequenceDef object with the given bound and element type.
     */
    public abstract org.omg.CORBA.SequenceDef create_sequence(int bound,
		org.omg.CORBA.IDLType element_type
    );

    /**
     * Creates an ArrayDef object with the given length and element type.
     */
    public abstract org.omg.CORBA.ArrayDef create_array(int length,
		org.omg.CORBA.IDLType element_type
    );
}
