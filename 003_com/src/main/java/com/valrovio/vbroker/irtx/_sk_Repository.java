/*
 * Server-side dispatch for the transactional repository interface, which combines the standard
 * CORBA Repository, Container and IRObject operations with the begin, rollback and commit resource
 * operations. The _methods table tags each operation with an interface id and a method id. The
 * instance _execute uses the interface id to choose which static dispatcher handles the call and
 * passes the method id on. Interface ids 1 to 4 go to the skeletons of the inherited interfaces,
 * with this object as the target, so the abstract methods below are what those dispatchers finally
 * call, and interface 0 has no operations of its own.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Repository extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.irtx.Repository
{
    protected _sk_Repository(String name)
    {
        super(name);
    }

    protected _sk_Repository()
    {
        super(null);
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Ids reported by _ids. The position of each inherited id matches the interface id used for it
     * in _methods and _execute: index 1 is the CORBA Repository, 2 Container, 3 IRObject and 4
     * Resource.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/irtx/Repository:1.0",
        "IDL:omg.org/CORBA/Repository:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:valrovio.com/irtx/Resource:1.0"
    };

    public MethodPointer[] _methods()
    {

        // Method ids restart at 0 within each interface id, because each one indexes the
        // dispatcher of that interface rather than this table. For example, lookup_name is (2, 2),
        // so it goes to the Container dispatcher as method 2, while lookup_id is (1, 0) and goes
        // to the Repository dispatcher as method 0.
        MethodPointer[] methods =
        {
            new MethodPointer("lookup_id", 1, 0),
            new MethodPointer("get_primitive", 1, 1),
            new MethodPointer("create_string", 1, 2),
            new MethodPointer("create_wstring", 1, 3),
            new MethodPointer("create_sequence", 1, 4),
            new MethodPointer("create_array", 1, 5),
            new MethodPointer("private_add_id", 1, 6),
            new MethodPointer("private_remove_id", 1, 7),
            new MethodPointer("lookup", 2, 0),
            new MethodPointer("contents", 2, 1),
            new MethodPointer("lookup_name", 2, 2),
            new MethodPointer("describe_contents", 2, 3),
            new MethodPointer("private_lookup", 2, 4),
            new MethodPointer("private_add_name", 2, 5),
            new MethodPointer("private_remove_name", 2, 6),
            new MethodPointer("create_module", 2, 7),
            new MethodPointer("create_constant", 2, 8),
            new MethodPointer("create_struct", 2, 9),
            new MethodPointer("create_estruct", 2, 10),
            new MethodPointer("create_union", 2, 11),
            new MethodPointer("create_enum", 2, 12),
            new MethodPointer("create_alias", 2, 13),
            new MethodPointer("create_exception", 2, 14),
            new MethodPointer("create_interface", 2, 15),
            new MethodPointer("forward_declare_interface", 2, 16),
            new MethodPointer("traverse", 2, 17),
            new MethodPointer("destroy", 3, 0),
            new MethodPointer("_get_def_kind", 3, 1),
            new MethodPointer("_set_comment", 3, 2),
            new MethodPointer("_get_comment", 3, 3),
            new MethodPointer("_set_file_name", 3, 4),
            new MethodPointer("_get_file_name", 3, 5),
            new MethodPointer("begin", 4, 0),
            new MethodPointer("rollback", 4, 1),
            new MethodPointer("commit", 4, 2),
        };

        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream _input, OutputStream _output)
    {
        // Each inherited dispatcher receives this object as its target, so it ends up calling the
        // abstract methods declared below, which a subclass must implement.
        switch (method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, _input, _output);
            case 1:
                return org.omg.CORBA._sk_Repository._execute(this, method.method_id, _input, _output);
            case 2:
                return org.omg.CORBA._sk_Container._execute(this, method.method_id, _input, _output);
            case 3:
                return org.omg.CORBA._sk_IRObject._execute(this, method.method_id, _input, _output);
            // Resource operations go through the _sk_Resource dispatcher, which writes each
            // boolean result to the output stream.
            case 4:
                return com.valrovio.vbroker.irtx._sk_Resource._execute(this, method.method_id, _input, _output);
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * No operation is declared directly on this interface, so every method id routed here ends in
     * MARSHAL; the _methods table contains no interface 0 entries.
     */
    public static boolean _execute(com.valrovio.vbroker.irtx.Repository _self, int _method_id, InputStream _input, OutputStream _output)
    {
        switch (_method_id)
        {
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * These abstract methods are the targets of the inherited dispatchers; _tie_Repository is one
     * subclass that forwards each of them to a delegate.
     */
    public abstract org.omg.CORBA.Contained lookup_id(String search_id);

    public abstract org.omg.CORBA.PrimitiveDef get_primitive(org.omg.CORBA.PrimitiveKind kind);

    public abstract org.omg.CORBA.StringDef create_string(int bound);

    public abstract org.omg.CORBA.WstringDef create_wstring(int bound);

    public abstract org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType element_type);

    public abstract org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType element_type);

    public abstract void private_add_id(org.omg.CORBA.Contained cont);

    public abstract void private_remove_id(org.omg.CORBA.Contained cont);

    public abstract org.omg.CORBA.Contained lookup(String search_name);

    public abstract org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);

    public abstract org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);

    public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);

    public abstract org.omg.CORBA.Contained[] private_lookup(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);

    public abstract void private_add_name(org.omg.CORBA.Contained cont);

    public abstract void private_remove_name(org.omg.CORBA.Contained cont);

    public abstract org.omg.CORBA.ModuleDef create_module(String id, String name, org.omg.CORBA.VersionSpec version);

    public abstract org.omg.CORBA.ConstantDef create_constant(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value);

    public abstract org.omg.CORBA.StructDef create_struct(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.EstructDef create_estruct(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.EstructDef base, org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.UnionDef create_union(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members);

    public abstract org.omg.CORBA.EnumDef create_enum(String id, String name, org.omg.CORBA.VersionSpec version, String[] members);

    public abstract org.omg.CORBA.AliasDef create_alias(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.IDLType original_type);

    public abstract org.omg.CORBA.ExceptionDef create_exception(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.StructMember[] members);

    public abstract org.omg.CORBA.InterfaceDef create_interface(String id, String name, org.omg.CORBA.VersionSpec version, org.omg.CORBA.InterfaceDef[] base_interfaces);

    public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, org.omg.CORBA.VersionSpec version);

    public abstract void traverse(org.omg.CORBA.Object visitor);

    /**
     * def_kind, comment and file_name are the Java forms of the attribute accessors listed in
     * _methods as _get_def_kind, _set_comment, _get_comment, _set_file_name and _get_file_name. A
     * setter takes the new value and a getter takes none.
     */
    public abstract org.omg.CORBA.DefinitionKind def_kind();

    public abstract void comment(String comment);

    public abstract String comment();

    public abstract void file_name(String file_name);

    public abstract String file_name();

    public abstract void destroy();

    /**
     * The three resource operations; each returns a boolean that _sk_Resource writes back to the
     * caller.
     */
    public abstract boolean begin();

    public abstract boolean rollback();

    public abstract boolean commit();
} // class _sk_Repository
