/*
 * Server-side dispatch base for ModuleDef objects, whose operations in _methods all come from
 * Container, IRObject and Contained. _methods lists each operation as a wire name with an
 * interface index and a method index. _execute(MethodPointer, ...) sends each index to the
 * matching inherited skeleton's static _execute, which reads the arguments, calls the abstract
 * operation on this object and writes the result. The table has no entry with interface index 0,
 * and the static _execute for that index only raises MARSHAL.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

 /**
 * The skeleton class for the <code>ModuleDef</code>
 * interface.
 */
public abstract class _sk_ModuleDef
        extends Skeleton
        implements ModuleDef
{
    /**
     * A constructor passing the given name to the skeleton.
     */
    protected _sk_ModuleDef(String name)
    {
        super(name);
    }

    /**
     * An empty constructor without activation name.
     */
    protected _sk_ModuleDef()
    {
        super(null);
    }

    /**
     * A method returning the repository identifiers.
     * @return the repository identifiers.
     */
    public String[] _ids()
    {
        // Returns the static array itself, not a copy; the order (ModuleDef, Container, IRObject,
        // Contained) mirrors interface indices 0 to 3 used by _execute.
        return __ids;
    }

    private static String[] __ids = {
                                        "IDL:omg.org/CORBA/ModuleDef:1.0",
                                        "IDL:omg.org/CORBA/Container:1.0",
                                        "IDL:omg.org/CORBA/IRObject:1.0",
                                        "IDL:omg.org/CORBA/Contained:1.0"
                                    };

    /**
     * A method returning all methods from all inherited interfaces.
     * @return  the methods.
     */
    public MethodPointer[] _methods()
    {
        // Rebuilt on each call. Index 1 entries go to the Container skeleton, index 2 to IRObject
        // and index 3 to Contained, and each method index is the case label in that skeleton's
        // static _execute; for example "create_struct" is (1, 9) and "_get_comment" is (2, 3).
        MethodPointer[] methods =
        {
            new MethodPointer("lookup", 1, 0),
            new MethodPointer("contents", 1, 1),
            new MethodPointer("lookup_name", 1, 2),
            new MethodPointer("describe_contents", 1, 3),
            new MethodPointer("private_lookup", 1, 4),
            new MethodPointer("private_add_name", 1, 5),
            new MethodPointer("private_remove_name", 1, 6),
            new MethodPointer("create_module", 1, 7),
            new MethodPointer("create_constant", 1, 8),
            new MethodPointer("create_struct", 1, 9),
            new MethodPointer("create_estruct", 1, 10),
            new MethodPointer("create_union", 1, 11),
            new MethodPointer("create_enum", 1, 12),
            new MethodPointer("create_alias", 1, 13),
            new MethodPointer("create_exception", 1, 14),
            new MethodPointer("create_interface", 1, 15),
            new MethodPointer("forward_declare_interface", 1, 16),
            new MethodPointer("traverse", 1, 17),

            new MethodPointer("destroy", 2, 0),
            new MethodPointer("_get_def_kind", 2, 1),
            new MethodPointer("_set_comment", 2, 2),
            new MethodPointer("_get_comment", 2, 3),
            new MethodPointer("_set_file_name", 2, 4),
            new MethodPointer("_get_file_name", 2, 5),

            new MethodPointer("describe", 3, 0),
            new MethodPointer("move", 3, 1),
            new MethodPointer("visit", 3, 2),
            new MethodPointer("_set_id", 3, 3),
            new MethodPointer("_get_id", 3, 4),
            new MethodPointer("_set_name", 3, 5),
            new MethodPointer("_get_name", 3, 6),
            new MethodPointer("_set_version", 3, 7),
            new MethodPointer("_get_version", 3, 8),
            new MethodPointer("_get_defined_in", 3, 9),
            new MethodPointer("_get_absolute_name", 3, 10),
            new MethodPointer("_get_containing_repository", 3, 11)
        };

        return methods;
    }

    /**
     * A method executing the request.
     * @param method        is the method pointer pointing to the
     *                          called method.
     * @param input     the CORBA input stream parameter.
     * @param output        the CORBA output stream parameter.
     */
    public boolean _execute(MethodPointer method, InputStream input, OutputStream output)
    {
        // An interface index of 0 reaches the static _execute below, which always raises MARSHAL,
        // and indices above 3 raise MARSHAL here. For example "move" is (3, 1), so method id 1 is
        // handled by _sk_Contained._execute with this object as the target.
        switch(method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, input, output);
            case 1:
                return org.omg.CORBA._sk_Container._execute(this, method.method_id, input, output);
            case 2:
                return org.omg.CORBA._sk_IRObject._execute(this, method.method_id, input, output);
            case 3:
                return org.omg.CORBA._sk_Contained._execute(this, method.method_id, input, output);
            default:
                throw new MARSHAL();
        }
    }

    /**
     * A method executing the request.
     */
    public static boolean _execute(
        ModuleDef _self,
        int _method_id,
        InputStream _input,
        OutputStream _output)
    {
        // With only a default branch, every method id raises MARSHAL and nothing is read from or
        // written to the streams.
        switch(_method_id)
        {
            default:
                throw new MARSHAL();
        }
    }

    /**
     * Abstract declarations for all operations listed in _methods; a concrete subclass must
     * implement them, since each inherited skeleton's static _execute calls them on this object.
     */
    abstract public Contained lookup(String name);
    abstract public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);
    abstract public Contained[] lookup_name(
        String search_name,
        int levels_to_search,
        DefinitionKind limit_type,
        boolean exclude_inherited);
    /**
     * Description here resolves to the ContainerPackage type imported at the top, so describe()
     * below spells out the ContainedPackage type in full.
     */
    abstract public Description[] describe_contents(
        DefinitionKind limit_type,
        boolean exclude_inherited,
        int max_returned_objs);
    abstract public Contained[] private_lookup(
        String name,
        int level,
        DefinitionKind limit_type,
        boolean exclude_inherited,
        int max);
    abstract public void private_add_name(Contained contained);
    abstract public void private_remove_name(Contained contained);
    abstract public ModuleDef create_module(String id, String name, VersionSpec version);
    abstract public ConstantDef create_constant(String id, String name, VersionSpec version, IDLType type, Any value);
    abstract public StructDef create_struct(String id, String name, VersionSpec version, StructMember[] members);
    abstract public EstructDef create_estruct(
        String id,
        String name,
        VersionSpec version,
        EstructDef base,
        StructMember[] members);
    abstract public UnionDef create_union(
        String id,
        String name,
        VersionSpec version,
        IDLType discriminator_type,
        UnionMember[] members);
    abstract public EnumDef create_enum(String id, String name, VersionSpec version, String[] members);
    abstract public AliasDef create_alias(String id, String name, VersionSpec version, IDLType original_type);
    abstract public ExceptionDef create_exception(String id, String name, VersionSpec version, StructMember[] members);
    abstract public InterfaceDef create_interface(
        String id,
        String name,
        VersionSpec version,
        InterfaceDef[] base_interfaces);
    abstract public InterfaceDef forward_declare_interface(String id, String name, VersionSpec version);
    abstract public void traverse(Object visitor);
    abstract public DefinitionKind def_kind();
    abstract public void comment(String comment);
    abstract public String comment();
    abstract public void file_name(String file_name);
    abstract public String file_name();
    abstract public void destroy();
    abstract public void id(String id);
    abstract public String id();
    abstract public void name(String name);
    abstract public String name();
    abstract public void version(VersionSpec version);
    abstract public VersionSpec version();
    abstract public Container defined_in();
    abstract public String absolute_name();
    abstract public Repository containing_repository();
    abstract public org.omg.CORBA.ContainedPackage.Description describe();
    abstract public void move(Container container, String name, VersionSpec version);
    abstract public void visit(Object visitor);
}
