/*
 * Server-side dispatch base for InterfaceDef objects, whose type combines its own operations with
 * those of Container, IRObject, Contained and IDLType. _methods lists every operation as a wire
 * name with an interface index and a method index. _execute(MethodPointer, ...) routes on the
 * interface index, and each target skeleton's static _execute then routes on the method index. The
 * static _execute here covers the seven InterfaceDef operations: it reads arguments from the input
 * stream in wire order, calls the abstract operation on the target and writes any result to the
 * output stream.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

 /**
 * The skeleton class for the <code>InterfaceDef</code>
 * interface.
 */
public abstract class _sk_InterfaceDef
        extends Skeleton
        implements InterfaceDef
{
    /**
     * A constructor passing the given name to the skeleton.
     */
    protected _sk_InterfaceDef(String name)
    {
        super(name);
    }

    /**
     * An empty constructor without activation name.
     */
    protected _sk_InterfaceDef()
    {
        super(null);
    }

    /**
     * A method returning the repository identifiers.
     * @return the repository identifiers.
     */
    public String[] _ids()
    {
        // Returns the static array itself, not a copy, so it must not be modified; the five ids
        // are in the same order as interface indices 0 to 4 in _methods.
        return __ids;
    }

    private static String[] __ids = {
                                        "IDL:omg.org/CORBA/InterfaceDef:1.0",
                                        "IDL:omg.org/CORBA/Container:1.0",
                                        "IDL:omg.org/CORBA/IRObject:1.0",
                                        "IDL:omg.org/CORBA/Contained:1.0",
                                        "IDL:omg.org/CORBA/IDLType:1.0"
                                    };

    /**
     * A method returning all methods from all inherited interfaces.
     * @return  the methods.
     */
    public MethodPointer[] _methods()
    {
        // Rebuilt on each call. Entries are grouped by interface index: 0 InterfaceDef, 1
        // Container, 2 IRObject, 3 Contained and 4 IDLType. Within a group, the method index is
        // the case label in that skeleton's static _execute; for example "create_operation" is (0,
        // 3) and "lookup_name" is (1, 2).
        MethodPointer[] methods =
        {
            new MethodPointer("is_a", 0, 0),
            new MethodPointer("describe_interface", 0, 1),
            new MethodPointer("create_attribute", 0, 2),
            new MethodPointer("create_operation", 0, 3),
            new MethodPointer("_set_base_interfaces", 0, 4),
            new MethodPointer("_get_base_interfaces", 0, 5),
            new MethodPointer("_get_forward_declared", 0, 6),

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
            new MethodPointer("_get_containing_repository", 3, 11),

            new MethodPointer("_get_type", 4, 0)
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
        // The case numbers here must stay in step with the interface indices in _methods, and an
        // index outside 0 to 4 raises MARSHAL. For example "_get_type" is (4, 0), so it is served
        // by case 0 of _sk_IDLType._execute with this object as the target.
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
            case 4:
                return org.omg.CORBA._sk_IDLType._execute(this, method.method_id, input, output);
            default:
                throw new MARSHAL();
        }
    }

    /**
     * A method executing the request.
     */
    public static boolean _execute(
        InterfaceDef _self,
        int _method_id,
        InputStream _input,
        OutputStream _output)
    {
        // Method ids 0 to 6 match the InterfaceDef group of _methods; any other id raises MARSHAL
        // before anything is read from the input stream.
        switch(_method_id)
        {
            case 0:
            {
                // is_a takes one string argument and answers with a single boolean on the output
                // stream.
                String interface_id = _input.read_string();
                boolean _result = _self.is_a(interface_id);
                _output.write_boolean(_result);
                return false;
            }
            case 1:
            {
                FullInterfaceDescription _result = _self.describe_interface();
                FullInterfaceDescriptionHelper.write(_output, _result);
                return false;
            }
            case 2:
            {
                // Arguments are read in the order they appear on the wire (id, name, version,
                // type, then mode); swapping any two reads would misalign every later read. The
                // mode arrives as a long and is turned into an AttributeMode by from_int.
                String id = _input.read_string();
                String name = _input.read_string();
                VersionSpec version = VersionSpecHelper.read(_input);
                IDLType type = IDLTypeHelper.read(_input);
                AttributeMode mode = AttributeMode.from_int(_input.read_long());
                AttributeDef _result = _self.create_attribute(id, name, version, type, mode);
                AttributeDefHelper.write(_output, _result);
                return false;
            }
            case 3:
            {
                // Eight arguments are read in wire order: id, name, version, result type, mode as
                // a long, then the parameter, exception and context sequences. Every read finishes
                // before create_operation runs, so if reading fails the operation is never called.
                String  id = _input.read_string();
                String  name = _input.read_string();
                VersionSpec version = VersionSpecHelper.read(_input);
                IDLType result = IDLTypeHelper.read(_input);
                OperationMode mode = OperationMode.from_int(_input.read_long());
                ParameterDescription[] params = ParDescriptionSeqHelper.read(_input);
                ExceptionDef[] exceptions = ExceptionDefSeqHelper.read(_input);
                String[] contexts = ContextIdSeqHelper.read(_input);
                OperationDef _result =
                    _self.create_operation(id, name, version, result, mode, params, exceptions, contexts);
                OperationDefHelper.write(_output, _result);
                return false;
            }
            case 4:
            {
                // The setter takes the whole base interface sequence from the input and writes
                // nothing back.
                InterfaceDef[] base_interfaces = InterfaceDefSeqHelper.read(_input);
                _self.base_interfaces(base_interfaces);
                return false;
            }
            case 5:
            {
                InterfaceDef[] _result = _self.base_interfaces();
                InterfaceDefSeqHelper.write(_output, _result);
                return false;
            }
            case 6:
            {
                // forward_declared is read-only here, because _methods has a getter entry for it
                // but no setter.
                boolean _result = _self.forward_declared();
                _output.write_boolean(_result);
                return false;
            }
            default:
                throw new MARSHAL();
        }
    }

    /**
     * Abstract declarations for every operation listed in _methods, with InterfaceDef's own
     * operations first and the inherited ones after; a concrete subclass must implement all of
     * them.
     */
    abstract public void base_interfaces(InterfaceDef[] base_interfaces);
    abstract public InterfaceDef[] base_interfaces();
    abstract public boolean forward_declared();
    abstract public boolean is_a(String interface_id);
    abstract public FullInterfaceDescription describe_interface();
    abstract public AttributeDef create_attribute(
        String id,
        String name,
        VersionSpec version,
        IDLType type,
        AttributeMode mode);
    abstract public OperationDef create_operation(
        String id,
        String name,
        VersionSpec version,
        IDLType result,
        OperationMode mode,
        ParameterDescription[] params,
        ExceptionDef[] exceptions,
        String[] contexts);
    abstract public Contained lookup(String name);
    abstract public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);
    abstract public Contained[] lookup_name(
        String search_name,
        int levels_to_search,
        DefinitionKind limit_type,
        boolean exclude_inherited);
    /**
     * Description here is the ContainerPackage type imported at the top, which is why describe()
     * further down names the ContainedPackage type in full.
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
    abstract public TypeCode type();
}
